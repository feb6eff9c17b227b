/*
 * Turns login, logout and deep-link events into Navigator calls with fixed navigation keys, and
 * passes deep-link parsing to the navigator.
 */
package ru.melrovio.smp.mylunch.boundmodules

import android.os.Bundle
import ru.melrovio.smp.core.navigation.Navigator
import sib.melrovio.ru.common.boundmodules.NewNavigationCommon

class NewNavigation(
    private val navigator: Navigator
) : NewNavigationCommon {
    /**
     * Starts empty; fill it before calling navigateOnUserDeepLink, which passes this bundle along.
     */
    var deepLinkBundle = Bundle()

    override fun navigateOnUserLoggedOut() {
        navigator.onNavigateTo("NAVIGATION_USER_NOT_AUTHORIZED_USER")
    }

    override fun navigateOnUserDeepLink() {
        navigator.onNavigateTo("NAVIGATION_APP_STARTED", deepLinkBundle)
    }

    override fun getParsedDeepLink(navString: String, currentTenant: String): Map<String, String> {
        return navigator.getParsedDeepLink(navString, currentTenant)
    }

    override fun navigateOnUserAuthorized(isClearTenant: Boolean) {
        navigator.onNavigateTo("NAVIGATION_USER_AUTHORIZED_USER", isClearTenant)
    }
}
