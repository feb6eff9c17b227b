/*
 * Turns text holding several links into QR code bitmaps and sends them to the view.
 * generateQRCodeImages parses the text into pairs of strings and turns the second string of each
 * pair into a 512-pixel square QR code. It then passes the list of string-and-bitmap pairs to
 * setQRCodeImage. Colours stored by setQRCodeColors apply only to bitmaps drawn after that call.
 */
package ru.melrovio.feature_share_qrcode

import android.graphics.Bitmap

import com.arellomobile.mvp.InjectViewState
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BasePresenter

@InjectViewState
class ShareQRCodePresenter : BasePresenter<ShareQRCodeView>() {

    /**
     * Null until setQRCodeColors is called; convertUrlToQrCode then uses opaque black for dark
     * modules.
     */
    private var qrColor: Int? = null

    /**
     * Null until setQRCodeColors is called; convertUrlToQrCode then uses opaque white for light
     * modules.
     */
    private var qrBackground: Int? = null

    /**
     * Order and count of the output match the entries in the input, and each first string is kept
     * as it is.
     */
    fun generateQRCodeImages(string: String) {
        val single = parseUrlFromString(string).onMap { urlList ->
            urlList.map { it.first to convertUrlToQrCode(it.second) }
        }

        single.onSubscribe {
            viewState.setQRCodeImage(it)
        }
    }

    fun setQRCodeColors(qrColor: Int, qrBackground: Int) {
        this.qrColor = qrColor
        this.qrBackground = qrBackground
    }

    private fun convertUrlToQrCode(url: String): Bitmap {
        val width = 512
        val height = width

        val qrCodeWriter = QRCodeWriter()
        val hints = HashMap<EncodeHintType, Any>()
        // Level H recovers from the most damage but needs more modules.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val encode = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hints)

        // RGB_565 has no alpha channel, so any alpha in the chosen colours is dropped.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        (0 until width).forEach { x ->
            (0 until height).forEach { y ->
                val color = if (encode[x, y]) {
                    qrColor ?: 0xFF000000.toInt()
                } else {
                    qrBackground ?: 0xFFFFFFFF.toInt()
                }
                // Setting 512 by 512 pixels one at a time means 262,144 setPixel calls per code.
                bitmap.setPixel(x, y, color)
            }
        }
        return bitmap
    }

    // Input is a ';'-separated list of "first::second" entries
    private fun parseUrlFromString(string: String): Single<List<Pair<String, String>>> {
        // For "a::b;c::d" the result is [("a","b"), ("c","d")]; anything after a second "::" in
        // one entry is ignored.
        return Single.just(string.split(';'))
            .subscribeOn(Schedulers.computation())
            .map {
                it.map { url ->
                    val splitList = url.split("::")
                    splitList[0] to splitList[1]
                }
            }
    }
}
