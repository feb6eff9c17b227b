/*
 * Gives Moxy a new TenantContainerView$$State instance each time the presenter's view state is
 * requested.
 */
package ru.melrovio.smp.feature_tenant.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TenantContainerPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TenantContainerView$$State`()
}
