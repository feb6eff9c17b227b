/*
 * Implements Navigation by passing each call on to a Navigator, while the current activity is read
 * live from the lifecycle callbacks that track it.
 */
package ru.melrovio.smp.core.navigation

import android.app.Activity

import timber.log.Timber

class DefaultNavigation(
    private val navigator: Navigator,
    private val activitiesLifecycle: CustomActivityLifecycle
) : Navigation {

    override fun navigate(code: String, extras: Any?) {
        Timber.d("[Navigation] Navigate to $code with extras = $extras")
        navigator.onNavigateTo(code, extras)
    }

    override fun navigateFromCurrentActivity(code: String, extras: Any?) {
        // The activity is looked up at call time, so it may be null if the tracked activity was
        // destroyed.
        navigator.onNavigateTo(code, extras, currentActivity)
    }

    override val currentActivity: Activity? get() = activitiesLifecycle.currentActivity

    override fun getParsedDeepLink(navString: String, currentTenant: String): Map<String, String> =
        navigator.getParsedDeepLink(navString, currentTenant)
}
