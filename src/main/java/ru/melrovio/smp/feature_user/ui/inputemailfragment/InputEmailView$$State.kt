/*
 * Relays each InputEmailView call from the presenter to the attached views and records it as a
 * ViewCommand, so Moxy can replay it to a view that attaches later. Every method keeps one order:
 * build the command, register it with viewCommands.beforeApply, return if no view is attached,
 * call the method on each attached view, then call afterApply. The inner command classes hold the
 * call's arguments and a strategy class that decides how long the command stays queued.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InputEmailView$$State` : MvpViewState<InputEmailView>(), InputEmailView {
    override fun showInputCodeScreen(email: String) {
        val command = ShowInputCodeScreenCommand(email)
        // The command is registered before the view check, so it stays queued even when no view is
        // attached and reaches a view that attaches afterwards.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showInputCodeScreen(email)
        }
        // This step is skipped by the early return above. Under OneExecutionStateStrategy it drops
        // the command once delivered, so showInputCodeScreen is not replayed.
        viewCommands.afterApply(command)
    }

    override fun showEmailNotApprovedDialog() {
        val command = ShowEmailNotApprovedDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showEmailNotApprovedDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(ex: Throwable) {
        val command = ShowErrorDialogCommand(ex)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorDialog(ex)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading(value: Boolean) {
        val command = ShowLoadingCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading(value)
        }
        viewCommands.afterApply(command)
    }

    override fun showFormError(value: Int?) {
        val command = ShowFormErrorCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showFormError(value)
        }
        viewCommands.afterApply(command)
    }

    override fun toggleClickabilityOfNextButton(enabled: Boolean) {
        val command = ToggleClickabilityOfNextButtonCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.toggleClickabilityOfNextButton(enabled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy holds navigation to the code screen until a view has received it
     * once and then discards it, so reattaching a view does not navigate again.
     */
    inner class ShowInputCodeScreenCommand(
        val email: String
    ) : ViewCommand<InputEmailView>(
        "showInputCodeScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.showInputCodeScreen(email)
        }
    }

    inner class ShowEmailNotApprovedDialogCommand :
        ViewCommand<InputEmailView>(
            "showEmailNotApprovedDialog",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.showEmailNotApprovedDialog()
        }
    }

    inner class ShowErrorDialogCommand(
        val ex: Throwable
    ) : ViewCommand<InputEmailView>(
        "showErrorDialog",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.showErrorDialog(ex)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this type. For example, after
     * showLoading(true) and then showLoading(false), a view that attaches later receives only
     * false.
     */
    inner class ShowLoadingCommand(
        val value: Boolean
    ) : ViewCommand<InputEmailView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.showLoading(value)
        }
    }

    inner class ShowFormErrorCommand(
        val value: Int?
    ) : ViewCommand<InputEmailView>(
        "showFormError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.showFormError(value)
        }
    }

    inner class ToggleClickabilityOfNextButtonCommand(
        val enabled: Boolean
    ) : ViewCommand<InputEmailView>(
        "toggleClickabilityOfNextButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: InputEmailView) {
            mvpView.toggleClickabilityOfNextButton(enabled)
        }
    }
}
