/*
 * Navigation after logout, deep links and authorization, plus parsing a deep link into a string
 * map.
 */
package sib.melrovio.ru.common.boundmodules

interface NewNavigationCommon {
    fun navigateOnUserLoggedOut()
    fun navigateOnUserDeepLink()
    fun getParsedDeepLink(navString: String,currentTenant: String, ): Map<String, String>
    fun navigateOnUserAuthorized(isClearTenant: Boolean)
}
