/*
 * Builds OkHttp multipart parts from local file paths for uploads; each method returns null for a
 * null path and turns a NullPointerException into null.
 */
package sib.melrovio.ru.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import sib.melrovio.ru.common.enumerations.MimeTypes

object MultipartHelper {
    fun getPhotoPart(partName: String, filePath: String?): MultipartBody.Part? {
        return filePath?.let {
            val stream = ByteArrayOutputStream()
            try {
                val fileName = File(filePath).name
                // decodeFile returns null for an unreadable or non-image file, so compress throws
                // the NullPointerException caught below. Any image is re-encoded as JPEG at
                // quality 90.
                BitmapFactory.decodeFile(filePath)
                    .compress(Bitmap.CompressFormat.JPEG, 90, stream)
                val photoPart = stream.toByteArray().toRequestBody(
                    MimeTypes.JPEG
                )
                MultipartBody.Part.createFormData(
                    partName,
                    fileName,
                    photoPart
                )
            } catch (e: NullPointerException) {
                null
            }
        }
    }

    fun getFilePart(partName: String, filePath: String?): MultipartBody.Part? {
        return filePath?.let {
            try {
                val fileName = File(filePath).name
                // With no dot, lastIndexOf gives -1, so the whole name becomes the extension.
                val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
                // Drops everything from the last underscore up to the dot, e.g. "report_42.pdf" is
                // sent as "report.pdf".
                val documentProductFileName =
                    fileName.substring(0, fileName.lastIndexOf('_')) + "." + extension
                // An unknown extension gives a null MIME type, so the body is sent without a
                // content type.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                val photoPart = File(filePath).asRequestBody(
                    mimeType?.toMediaTypeOrNull())
                MultipartBody.Part.createFormData(
                    partName,
                    documentProductFileName,
                    photoPart
                )
            } catch (e: NullPointerException) {
                null
            }
        }
    }


    /**
     * Sends the file's MIME type as a plain form field value, e.g. "a.png" gives "image/png"; an
     * unknown extension makes the !! throw, which returns null.
     */
    fun getContentType(partName: String, filePath: String?): MultipartBody.Part? {
        return filePath?.let {
            try {
                val fileName = File(filePath).name
                val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
                return MultipartBody.Part.createFormData(
                    partName,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)!!
                )
            } catch (e: NullPointerException) {
                null
            }
        }
    }
}
