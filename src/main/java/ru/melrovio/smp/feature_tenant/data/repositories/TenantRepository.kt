/*
 * Contract for loading the tenant Item from the server, the local database or either one, and for
 * reading, saving and setting the current tenant GUID, with both Single-based and synchronous
 * variants.
 */
package ru.melrovio.smp.feature_tenant.data.repositories

import io.reactivex.rxjava3.core.Single

import ru.melrovio.smp.core.data.DataSource

import sib.melrovio.ru.mediator_models.item.Item

interface TenantRepository {

    fun getTenants(dataSource: DataSource): Single<Item>
    fun getTenantsFromDB(): Single<Item>
    fun getTenantsFromDBSync(): Item?

    fun getCurrentTenantGuidAsync(): Single<String>
    fun getCurrentTenantGuidSync(): String?
    fun getTenantTopic(): String

    fun saveCurrentTenantGuid(newTenantGuid: String): Single<Boolean>

    fun setCurrentTenant(newTenantGuid: String)
}
