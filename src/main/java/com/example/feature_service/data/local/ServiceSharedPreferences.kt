/*
 * Contract for persisting the chosen service GUID and for clearing the tenant value.
 */
package com.example.feature_service.data.local

interface ServiceSharedPreferences {

    fun setCurrentService(serviceGuid: String)

    fun getCurrentServiceGuid(): String

    fun clearCurrentTenant()

}
