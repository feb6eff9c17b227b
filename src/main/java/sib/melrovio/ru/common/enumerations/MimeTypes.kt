/*
 * Holds JPEG and PNG as OkHttp media types, PDF as a plain string.
 */
package sib.melrovio.ru.common.enumerations

import okhttp3.MediaType.Companion.toMediaTypeOrNull

object MimeTypes {
    val JPEG = "image/jpeg".toMediaTypeOrNull()
    val PNG = "image/png".toMediaTypeOrNull()

    val PDF = "application/pdf"
}
