/*
 * Implements the service preferences on top of an injected SharedPreferences under a single key.
 * Reads and writes of the service GUID go through that key. Clearing the tenant instead writes to
 * the global SharedPreferencesProvider and leaves the injected preferences untouched.
 */
package com.example.feature_service.data.local

import android.content.SharedPreferences

import javax.inject.Inject

import sib.melrovio.ru.common.providers.SharedPreferencesProvider

class ServiceSharedPreferencesImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences
): ServiceSharedPreferences {

    companion object {
        private const val KEY_CURRENT_SERVICE_GUID = "CURRENT_SERVICE_GUID"

        private const val DEFAULT_SERVICE_ID = ""
    }

    override fun setCurrentService(serviceGuid: String) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after this call already sees the new GUID.
        sharedPreferences.edit().putString(KEY_CURRENT_SERVICE_GUID, serviceGuid).apply()
    }

    override fun getCurrentServiceGuid(): String {
        // When the key is absent, getString returns DEFAULT_SERVICE_ID; the elvis operator only
        // covers getString's nullable platform return type.
        return sharedPreferences.getString(KEY_CURRENT_SERVICE_GUID, DEFAULT_SERVICE_ID) ?: ""
    }

    override fun clearCurrentTenant() {
        // Writes to the static provider rather than to sharedPreferences, so setCurrentService and
        // getCurrentServiceGuid are not affected.
        SharedPreferencesProvider.tenant = ""
    }

}
