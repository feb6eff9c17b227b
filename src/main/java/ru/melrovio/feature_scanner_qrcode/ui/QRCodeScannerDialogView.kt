/*
 * Commands the presenter sends to the scanner dialog; with @OneExecution each command is delivered
 * once and, if no view is attached, waits until one is.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.core.ui.base.BaseView

interface QRCodeScannerDialogView : BaseView {
    @OneExecution
    fun showErrorUnrecognizedImage()

    @OneExecution
    fun showErrorUndefined()

    @OneExecution
    fun showDialogForSaveText(textFromQR: String)

    @OneExecution
    fun openIntentChooserForUrl(textFromQR: String)

    @OneExecution
    fun closeFragment()
}
