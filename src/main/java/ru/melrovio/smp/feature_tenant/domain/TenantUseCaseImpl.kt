/*
 * Subscribes to the current tenant's push topic and unsubscribes from the topics of all locally
 * stored tenants. Topic names come from the repository for subscribing but are built from each
 * tenant GUID for unsubscribing.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository

class TenantUseCaseImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val notificationTopicHandler: NotificationTopicHandler
): TenantUseCase {

    override fun subscribeToTopic() {

        val topicName = tenantRepository.getTenantTopic()

        notificationTopicHandler.subscribeToTopic(topicName)
    }

    override fun unsubscribeFromAllTopics(): Completable {

        // Only the LOCAL tenant list is read. For example, a tenant with GUID g leads to
        // unsubscribing "android_tenant_g". A null item list unsubscribes nothing and still
        // completes.
        return tenantRepository.getTenants(DataSource.LOCAL).flatMapCompletable {

            it.items?.forEach { tenant ->
                notificationTopicHandler.unsubscribeFromTopic("android_tenant_" + tenant.guid)
            }
            // Completes as soon as the loop has issued the unsubscribe calls.
            Completable.complete()

        }
    }
}
