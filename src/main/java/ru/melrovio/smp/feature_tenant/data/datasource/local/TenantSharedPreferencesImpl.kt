/*
 * Keeps the current tenant GUID under a single key in the injected shared preferences.
 */
package ru.melrovio.smp.feature_tenant.data.datasource.local

import android.content.SharedPreferences
import javax.inject.Inject

class TenantSharedPreferencesImpl @Inject constructor(
    private val commonSharedPreferences: SharedPreferences
) : TenantSharedPreferences {

    /**
     * Returns the default both when the key is absent and when getString yields null, so callers
     * never receive null.
     */
    override fun getCurrentTenantGuid(): String {
        return commonSharedPreferences.getString(
            KEY_CURRENT_TENANT_GUID,
            DEFAULT_TENANT_ID
        ) ?: DEFAULT_TENANT_ID
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a
     * following read already sees the new GUID.
     */
    override fun setCurrentTenant(tenantGuid: String) =
        commonSharedPreferences.edit().putString(KEY_CURRENT_TENANT_GUID, tenantGuid).apply()

    companion object {
        private const val KEY_CURRENT_TENANT_GUID = "CURRENT_TENANT_GUID"

        private const val DEFAULT_TENANT_ID = ""
    }

}
