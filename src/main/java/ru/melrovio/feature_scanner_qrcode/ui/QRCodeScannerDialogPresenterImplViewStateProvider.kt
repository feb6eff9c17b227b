/*
 * Gives Moxy a new QRCodeScannerDialogView$$State, which holds and replays view commands for
 * QRCodeScannerDialogPresenterImpl.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QRCodeScannerDialogPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QRCodeScannerDialogView$$State`()
    }
}
