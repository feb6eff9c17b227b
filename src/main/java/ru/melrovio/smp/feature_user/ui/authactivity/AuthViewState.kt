/*
 * Turns AuthView calls into Moxy commands and passes them to every attached view. Each call builds
 * a command, gives it to the command queue before dispatch, calls each view, then tells the queue
 * it was applied.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {

    override fun navigateToTenantSelector() {
        val command = NavigateToTenantSelectorCommand()
        viewCommands.beforeApply(command)
        // With no view attached, the method returns after beforeApply, and the queue's strategy
        // decides whether the command is replayed when a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.navigateToTenantSelector()
        }
        viewCommands.afterApply(command)
    }

    inner class NavigateToTenantSelectorCommand : ViewCommand<AuthView>(
        "navigateToTenantSelector", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: AuthView) {
            mvpView.navigateToTenantSelector()
        }
    }
}
