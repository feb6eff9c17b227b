/*
 * Operations behind the tenant selector screen: load or refresh tenants, store a choice, and check
 * the stored tenant and user profile.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import sib.melrovio.ru.mediator_models.item.Item

interface TenantSelectorUseCase {

    /**
     * Converts a flag into a Completable, so callers can gate a chain on it.
     */
    fun checkIfTenantSelected(value: Boolean): Completable

    fun getTenants(): Single<Item>

    fun updateTenants(): Single<Item>

    fun onTenantSelected(tenantGuid: String): Single<Boolean>

    fun onInitScreen()

    fun isUserProfileRequiredFieldsFilled(): Single<Boolean>

    fun getCurrentTenantGuid(): Single<String>
}
