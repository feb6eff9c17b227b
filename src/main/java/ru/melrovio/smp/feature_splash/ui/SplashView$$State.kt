/*
 * Stands between the presenter and the view. Each call is queued as a command under the
 * add-to-end-single strategy and forwarded to every attached view.
 */
package ru.melrovio.smp.feature_splash.ui

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `SplashView$$State` : MvpViewState<SplashView>(),
    SplashView {
    override fun handleErrorWithDialog() {
        val command = HandleErrorWithDialogCommand()
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued and is applied when a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.handleErrorWithDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This command is applied when the queue is replayed to a newly attached view.
     */
    inner class HandleErrorWithDialogCommand : ViewCommand<SplashView>(
        "handleErrorWithDialog", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SplashView) {
            mvpView.handleErrorWithDialog()
        }
    }


}
