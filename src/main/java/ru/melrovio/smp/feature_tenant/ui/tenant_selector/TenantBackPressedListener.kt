/*
 * A one-method callback that receives the key code of a tenant back-press.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

interface TenantBackPressedListener {
    fun tenantBackPressed(keyCode: Int)
}
