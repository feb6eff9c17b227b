/*
 * A no-argument callback that routes a notification click from its map of id, type and tenantId,
 * saving the tenant only when it is available before opening the post or the menu list.
 */
package sib.melrovio.ru.feature_list_notifications.ui

import sib.melrovio.ru.common.boundmodules.DataBridgingCommonImpl
import sib.melrovio.ru.common.providers.TenantProvider

internal class PostClickAction(
    private val navMap: Map<String, String?>,
    private val fragment: NotificationsListFragment
) : () -> Unit {
    override fun invoke() {
        // Missing keys and null values both become empty strings, so the blank checks below cover
        // them.
        val nmId = navMap["id"] ?: ""
        var nmType = ""
        val nmTenant = navMap["tenantId"] ?: ""
        navMap["type"]?.let { nmType = it }

        when {
            // A blank id with a non-blank type matches no branch, so such a click does nothing.
            !nmId.isBlank() -> {
                if (TenantProvider.isTenantAvailable(nmTenant)) {
                    DataBridgingCommonImpl.saveTenant(nmTenant)
                }
                fragment.onPostClickWithoutThrottle(nmId, nmType)
            }
            // Neither id nor type: only switch tenant and open the menu list
            nmId.isBlank() && nmType.isBlank() -> {
                if (TenantProvider.isTenantAvailable(nmTenant)) {
                    DataBridgingCommonImpl.saveTenant(nmTenant)
                    fragment.navigator.openMenuList(
                        fragment.requireActivity(),
                        fragment.navigationEventListener.fragmentContainer
                    )
                }
            }
        }
    }
}
