/*
 * Gives Moxy a fresh TenantSelectorView$$State, which buffers and replays commands sent to the
 * tenant selector view.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TenantSelectorPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TenantSelectorView$$State`()
}
