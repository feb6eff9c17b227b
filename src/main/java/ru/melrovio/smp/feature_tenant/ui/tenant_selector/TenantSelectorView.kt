/*
 * Declares the calls a presenter makes on the tenant selector screen. The AddToEndSingle strategy
 * on the interface keeps only the latest call of each method for replay. The two navigation calls
 * run once.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.melrovio.smp.core.ui.base.BaseView
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

/**
[BaseView] for the tenant selector screen
 */
@AddToEndSingle
interface TenantSelectorView : BaseView {

    fun showTenants(items: List<DIffModel>, title: String)

    fun showEmptyState()

    @OneExecution
    fun navigateToProfileEditor()

    @OneExecution
    fun navigateOnTenantSelected()

    fun showError()

    fun showUnknownError()

    fun showLoading(state: Boolean)
}
