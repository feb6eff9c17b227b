/*
 * Contract for reading and saving the current tenant's GUID.
 */
package ru.melrovio.smp.feature_tenant.data.datasource.local

interface TenantSharedPreferences {

    /**
     * Получение Guid текущего аккаунта
     */
    fun getCurrentTenantGuid(): String
    fun setCurrentTenant(tenantGuid: String)

}
