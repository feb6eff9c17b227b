package ru.melrovio.smp.feature_tenant.ui

/**
 * Callbacks from the tenant screens to their host. TenantContainerActivity implements it.
 */
interface TenantNavigationListener {

    fun navigateOnTenantSelected()

    fun navigateToProfileEditor()
}
