/*
 * Manages push topic subscriptions for tenants.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Completable

interface TenantUseCase {

    fun subscribeToTopic()

    fun unsubscribeFromAllTopics(): Completable
}
