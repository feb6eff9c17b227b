/*
 * Turns an image reference into a link: digits-only "42" becomes "/Images?id=42&size=Thumbnail"
 * (or FullHd); other non-blank values pass unchanged.
 */
package ru.melrovio.smp.core.tools

import android.text.TextUtils

object ImageTools {

    fun formatUrlImageLink(value: String?, isFullHd: Boolean): String? {
        return when {
            value.isNullOrBlank() -> null
            TextUtils.isDigitsOnly(value) -> {
                "/Images?id=$value${if (isFullHd) "&size=FullHd" else "&size=Thumbnail"}"
            }
            else -> value
        }
    }
}
