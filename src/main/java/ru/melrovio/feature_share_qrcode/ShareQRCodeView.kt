/*
 * Extends IBaseView with one call that delivers the generated pairs of string and QR bitmap.
 */
package ru.melrovio.feature_share_qrcode

import android.graphics.Bitmap

import kotlin.Pair

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseView

interface ShareQRCodeView : IBaseView {
    fun setQRCodeImage(bitmapList: List<Pair<String, Bitmap>>)
}
