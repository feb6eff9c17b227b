/*
 * Declares the navigation contract used across the app, together with string constants for route
 * codes and for push and deep-link parsing.
 */
package ru.melrovio.smp.core.navigation

import android.app.Activity

interface Navigation {

    /**
     * Callers without extras can leave them out, and null is passed on.
     */
    fun navigate(code: String, extras: Any? = null)
    fun navigateFromCurrentActivity(code: String, extras: Any?)
    val currentActivity: Activity?
    fun getParsedDeepLink(navString: String, currentTenant: String = ""): Map<String, String>

    companion object {
        const val NAVIGATION_APP_STARTED = "NAVIGATION_APP_STARTED"
        const val NAVIGATION_DEEP_LINK_CONTENT = "NAVIGATION_DEEP_LINK_CONTENT"

        const val PARSE_PUSH_TYPE = "type"
        const val PARSE_PUSH_ID = "id"
        const val PARSE_PUSH_MEETINGS = "/meetings/"
        const val PARSE_PUSH_LINK_TENANT_ID = "tenantId"
    }
}
