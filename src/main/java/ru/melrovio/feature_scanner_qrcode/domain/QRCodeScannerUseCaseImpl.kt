/*
 * Decodes a QR code from an image behind a content URI with ZXing, sorts the decoded text into a
 * ResultNavigation outcome, and passes deep links to the core Navigation. The presenter subscribes
 * to scanPhoto first, then to handleQRCodeText, and calls navigateToDeepLink only for the DEEPLINK
 * outcome.
 */
package ru.melrovio.feature_scanner_qrcode.domain

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.URLUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException
import javax.inject.Inject
import ru.melrovio.smp.core.navigation.Navigation

class QRCodeScannerUseCaseImpl @Inject constructor(
    private val context: Context,
    private val navigation: Navigation
) : QRCodeScannerUseCase {
    override fun scanPhoto(photoUri: Uri): Single<String> {
        return Single.create<String> { emitter ->
            try {
                val inputStream = context.contentResolver.openInputStream(photoUri)
                // use closes the stream after decoding, and a null stream or content that cannot
                // be decoded leaves bMap null.
                val bMap = inputStream?.use { BitmapFactory.decodeStream(it) }
                if (bMap == null) {
                    emitter.onError(Exception("uri is not a bitmap, $photoUri"))
                } else {
                    val width = bMap!!.width
                    val height = bMap!!.height
                    // The ARGB pixels are copied row by row with a stride equal to width, so a 4x3
                    // image fills 12 ints; the bitmap is then recycled because only the array is
                    // used after this.
                    val pixels = IntArray(width * height)
                    bMap!!.getPixels(pixels, 0, width, 0, 0, width, height)
                    bMap!!.recycle()
                    // ZXing reads luminance from the pixels, binarizes it and tries the formats
                    // MultiFormatReader supports.
                    val source = RGBLuminanceSource(width, height, pixels)
                    val bBitmap = BinaryBitmap(HybridBinarizer(source))
                    val reader = MultiFormatReader()
                    try {
                        val result = reader.decode(bBitmap)
                        emitter.onSuccess(result.text)
                    } catch (e: NotFoundException) {
                        emitter.onError(e)
                    }
                }
            } catch (e: FileNotFoundException) {
                emitter.onError(e)
            }
        }
    }

    override fun handleQRCodeText(
        text: String
    ): Single<ResultNavigation> {
        val result: Single<ResultNavigation>
        // Text that URLUtil does not accept as a URL becomes SAVE_TEXT, a URL whose scheme and
        // host match the fixed deep-link base becomes DEEPLINK, and any other URL becomes
        // INTENT_CHOOSER.
        if (!URLUtil.isValidUrl(text)) {
            ResultNavigation.SAVE_TEXT.qrCodeText = text
            result = Single.just(ResultNavigation.SAVE_TEXT)
        } else if (isDeepLink(text)){
            ResultNavigation.DEEPLINK.qrCodeText = text
            result = Single.just(ResultNavigation.DEEPLINK)
        } else {
            ResultNavigation.INTENT_CHOOSER.qrCodeText = text
            result = Single.just(ResultNavigation.INTENT_CHOOSER)
        }
        return result
    }

    override fun navigateToDeepLink(uriFromQR: String) {
        navigation.navigate("NAVIGATION_DEEP_LINK_CONTENT", uriFromQR)
    }

    /**
     * Only scheme and host are compared, ignoring case and path, so any path under the base host
     * counts as a deep link.
     */
    private fun isDeepLink(text: String): Boolean {
        val uri = Uri.parse(text)
        val deepLinkBase = Uri.parse("https://deeplink.example")
        return uri.scheme.equals(deepLinkBase.scheme, ignoreCase = true) &&
            uri.host.equals(deepLinkBase.host, ignoreCase = true)
    }
}
