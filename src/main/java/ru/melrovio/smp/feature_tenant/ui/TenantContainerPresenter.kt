/*
 * Abstract presenter whose subclasses handle tenant clearing and post-selection navigation.
 */
package ru.melrovio.smp.feature_tenant.ui

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class TenantContainerPresenter : BasePresenter<TenantContainerView>() {

    abstract fun navigateOnTenantSelected()

    abstract fun clearCurrentTenant()

}
