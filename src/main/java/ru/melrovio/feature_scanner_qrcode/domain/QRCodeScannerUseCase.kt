/*
 * Contract for decoding a QR code from an image URI, classifying its text and opening a deep link.
 */
package ru.melrovio.feature_scanner_qrcode.domain

import android.net.Uri
import io.reactivex.rxjava3.core.Single

interface QRCodeScannerUseCase {
    fun scanPhoto(photoUri: Uri): Single<String>
    fun handleQRCodeText(text: String): Single<ResultNavigation>
    fun navigateToDeepLink(uriFromQR: String)
}
