/*
 * View contract whose profile-editor command runs once and is not replayed.
 */
package ru.melrovio.smp.feature_tenant.ui

import moxy.viewstate.strategy.alias.OneExecution

import ru.melrovio.smp.core.ui.base.BaseView

interface TenantContainerView : BaseView {

    @OneExecution
    fun navigateToProfileEditor()
}
