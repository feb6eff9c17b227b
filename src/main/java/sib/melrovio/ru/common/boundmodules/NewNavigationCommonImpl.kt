/*
 * Singleton that forwards each navigation call to the NewNavigationCommon passed to init. It adds
 * defaults of an empty tenant for deep link parsing and false for clearing the tenant. Calls made
 * before init throw from the lateinit field.
 */
package sib.melrovio.ru.common.boundmodules

object NewNavigationCommonImpl {
    private lateinit var newNavigationCommon: NewNavigationCommon

    fun init(newNavigationCommon: NewNavigationCommon) {
        this.newNavigationCommon = newNavigationCommon
    }

    fun navigateOnUserLoggedOut() {
        newNavigationCommon.navigateOnUserLoggedOut()
    }

    fun navigateOnUserDeepLink() {
        newNavigationCommon.navigateOnUserDeepLink()
    }

    fun getParsedDeepLink(navString: String, currentTenant: String = ""): Map<String, String> {
        return newNavigationCommon.getParsedDeepLink(navString,currentTenant)
    }
    fun navigateOnUserAuthorized(isClearTenant: Boolean = false) {
        newNavigationCommon.navigateOnUserAuthorized(isClearTenant)
    }
}
