/*
 * Drives the scanner dialog. The use case scans a gallery URI, the decoded text is classified, and
 * each outcome or failure becomes one command on the Moxy view state. Both chains go through
 * performOnIO and are registered with the base presenter's disposables.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import android.net.Uri
import android.util.Log
import com.google.zxing.NotFoundException
import java.io.FileNotFoundException
import moxy.InjectViewState
import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCase
import ru.melrovio.feature_scanner_qrcode.domain.ResultNavigation
import ru.melrovio.smp.core.util.extension.performOnIO
import timber.log.Timber

@InjectViewState
class QRCodeScannerDialogPresenterImpl(
    private val useCase: QRCodeScannerUseCase
) : QRCodeScannerDialogPresenter() {

    override fun scanGalleryPhoto(uri: Uri) {
        // A successful scan goes straight into handleQRCodeText, which starts a second
        // subscription.
        val disposable = useCase.scanPhoto(uri)
            .performOnIO()
            .subscribe({ qrCodeText ->
                handleQRCodeText(qrCodeText)
            }, { ret ->
                when (ret) {
                    is FileNotFoundException -> {
                        // The two specific types are checked before the general Exception branch,
                        // which would otherwise catch both; a Throwable that is not an Exception
                        // matches no branch and shows nothing.
                        Timber.d("can not open file$uri")
                        viewState.showErrorUndefined()
                    }
                    is NotFoundException -> {
                        Timber.d("can't recognize qr-code on photo")
                        viewState.showErrorUnrecognizedImage()
                    }
                    is Exception -> {
                        // Covers the error scanPhoto raises when the URI does not decode to a
                        // bitmap, as well as any other Exception.
                        Timber.d("uri is not a bitmap")
                        viewState.showErrorUndefined()
                    }
                }
            })
        addDisposable(disposable)
    }

    override fun handleQRCodeText(
        qrCodeText: String
    ) {
        val disposable = useCase.handleQRCodeText(qrCodeText)
            .performOnIO()
            .subscribe({ result ->
                Log.e("123", "Navigation $result")

                // Each outcome maps to one view command. The text is the one passed to
                // this call.
                when (result) {
                    ResultNavigation.SAVE_TEXT -> viewState.showDialogForSaveText(qrCodeText)
                    ResultNavigation.INTENT_CHOOSER -> viewState.openIntentChooserForUrl(qrCodeText)
                    ResultNavigation.DEEPLINK ->  {
                        // The dialog is closed before the deep-link navigation is requested.
                        viewState.closeFragment()
                        useCase.navigateToDeepLink(qrCodeText)
                    }
                    else -> viewState.showErrorUndefined()
                }
            }, {
                // Any failure of the classification Single falls back to the generic error.
                it.printStackTrace()
                viewState.showErrorUndefined()
            })
        addDisposable(disposable)
    }
}
