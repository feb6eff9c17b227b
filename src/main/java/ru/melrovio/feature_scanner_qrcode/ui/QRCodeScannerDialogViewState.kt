/*
 * Stands between the presenter and the attached dialog views. Each view method wraps its call in a
 * command, records it in viewCommands, forwards it to every attached view, then lets the
 * one-execution strategy drop it. A call made while no view is attached stays recorded, and Moxy
 * later applies the stored command to the view that attaches, which is why each command class
 * repeats the call in apply.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `QRCodeScannerDialogView$$State` : MvpViewState<QRCodeScannerDialogView>(), QRCodeScannerDialogView {
    override fun showErrorUnrecognizedImage() {
        val command = ShowErrorUnrecognizedImageCommand()
        // beforeApply must come first so the command is kept even when the early return below
        // skips delivery.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showErrorUnrecognizedImage()
        }
        // afterApply runs only after delivery; with OneExecutionStateStrategy it removes the
        // command so a view that attaches later does not receive it again.
        viewCommands.afterApply(command)
    }

    override fun showErrorUndefined() {
        val command = ShowErrorUndefinedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showErrorUndefined()
        }
        viewCommands.afterApply(command)
    }

    override fun showDialogForSaveText(textFromQR: String) {
        val command = ShowDialogForSaveTextCommand(textFromQR)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showDialogForSaveText(textFromQR)
        }
        viewCommands.afterApply(command)
    }

    override fun openIntentChooserForUrl(textFromQR: String) {
        val command = OpenIntentChooserForUrlCommand(textFromQR)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.openIntentChooserForUrl(textFromQR)
        }
        viewCommands.afterApply(command)
    }

    override fun closeFragment() {
        val command = CloseFragmentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.closeFragment()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's name is the view method it replays, and its strategy class decides how long
     * it stays in viewCommands.
     */
    inner class ShowErrorUnrecognizedImageCommand :
        ViewCommand<QRCodeScannerDialogView>("showErrorUnrecognizedImage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QRCodeScannerDialogView) {
            mvpView.showErrorUnrecognizedImage()
        }
    }

    inner class ShowErrorUndefinedCommand :
        ViewCommand<QRCodeScannerDialogView>("showErrorUndefined", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QRCodeScannerDialogView) {
            mvpView.showErrorUndefined()
        }
    }

    /**
     * Commands with arguments store them, so a replay passes the same text as the original call.
     */
    inner class ShowDialogForSaveTextCommand(val textFromQR: String) :
        ViewCommand<QRCodeScannerDialogView>("showDialogForSaveText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QRCodeScannerDialogView) {
            mvpView.showDialogForSaveText(textFromQR)
        }
    }

    inner class OpenIntentChooserForUrlCommand(val textFromQR: String) :
        ViewCommand<QRCodeScannerDialogView>("openIntentChooserForUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QRCodeScannerDialogView) {
            mvpView.openIntentChooserForUrl(textFromQR)
        }
    }

    inner class CloseFragmentCommand :
        ViewCommand<QRCodeScannerDialogView>("closeFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QRCodeScannerDialogView) {
            mvpView.closeFragment()
        }
    }
}
