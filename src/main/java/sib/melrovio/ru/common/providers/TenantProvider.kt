/*
 * Keeps the current tenant and the list of available tenants, persisted through
 * SharedPreferencesProvider and RealmProvider respectively. The list loads from Realm on first
 * read. The tenant's initial value is read from preferences when the object is first accessed, so
 * SharedPreferencesProvider.init must already have run.
 */
package sib.melrovio.ru.common.providers

import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.item.Item

object TenantProvider {
    var tenantsList: Item? = null
        get(){
            if (field == null) {
                // If Realm returns null, field stays null and the next read queries Realm again.
                field = RealmProvider.getStoredListTenantsModel()
            }
            return field }
        set(value) {
            field = value
            RealmProvider.setStoredListTenantsModel(value)
        }

    var tenant: String = SharedPreferencesProvider.tenant
        set(value) {
            field = value
            SharedPreferencesProvider.tenant = value
            // Every tenant change clears MemoryCache, even when the value is unchanged.
            MemoryCache.wipeAll()
            Logger.log("Tenant changed: $value")
        }

    // Looks the tenant up by guid first, then by name
    fun isTenantAvailable(newTenant: String): Boolean {
        var guid = tenantsList?.items?.firstOrNull { it.guid == newTenant }?.guid
        if (guid == null) {
            guid = tenantsList?.items?.firstOrNull { it.name == newTenant }?.guid ?: ""
        }
        return !guid.isNullOrBlank()
    }

    /**
     * False when the list or its items are null, since a null size is not equal to 1.
     */
    fun isSingleTenant() = (tenantsList?.items?.size == 1)
}
