/*
 * Presenter contract for the scanner dialog: scan a gallery image, or act on QR text that has
 * already been read.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import android.net.Uri
import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class QRCodeScannerDialogPresenter : BasePresenter<QRCodeScannerDialogView>() {
    abstract fun scanGalleryPhoto(uri: Uri)
    abstract fun handleQRCodeText(qrCodeText: String)
}
