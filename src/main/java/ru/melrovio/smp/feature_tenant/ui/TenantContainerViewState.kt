/*
 * Wraps TenantContainerView calls as Moxy commands. navigateToProfileEditor records a command
 * before forwarding it to every attached view. With no view attached, the command stays stored and
 * is applied to the next view that attaches.
 */
package ru.melrovio.smp.feature_tenant.ui

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TenantContainerView$$State` : MvpViewState<TenantContainerView>(), TenantContainerView {

    override fun navigateToProfileEditor() {
        val navigateToProfileEditorCommand = NavigateToProfileEditorCommand()
        viewCommands.beforeApply(navigateToProfileEditorCommand)
        if (hasNotView()) return

        views.forEach {
            it.navigateToProfileEditor()
        }
        // Under the one-execution strategy this removes the delivered command, so it is not
        // replayed later.
        viewCommands.afterApply(navigateToProfileEditorCommand)
    }

    inner class NavigateToProfileEditorCommand : ViewCommand<TenantContainerView>("navigateToProfileEditor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TenantContainerView) {
            mvpView.navigateToProfileEditor()
        }
    }
}
