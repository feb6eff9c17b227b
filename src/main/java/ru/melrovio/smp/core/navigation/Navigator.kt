/*
 * Lower-level contract for routing and deep-link parsing, which DefaultNavigation delegates to.
 */
package ru.melrovio.smp.core.navigation

import android.app.Activity

interface Navigator {
    fun onNavigateTo(code: String, extras: Any? = null, activity: Activity? = null)
    fun getParsedDeepLink(navString: String, currentTenant: String): Map<String, String>
}
