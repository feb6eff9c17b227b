/*
 * Routes activity results from the gallery (910), camera (911) and file picker (912) requests to
 * callbacks on the implementing class. An implementer forwards its onActivityResult to
 * onActivityResultInterceptPhotoHandler, and the default methods turn each result into a file path
 * or success flag, passing it to fileIntentIncoming or imageCameraIntentIncoming. Failures are
 * reported to analytics and signalled with false and an empty path.
 */
package sib.melrovio.ru.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import sib.melrovio.ru.R
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.FileProcessor
import sib.melrovio.ru.common.tools.ImageProcessor
import sib.melrovio.ru.common.tools.StringFormatter

interface IFileHandler {
    /**
     * Receives true and a local file path on success, or false and an empty string on failure or
     * cancel.
     */
    fun fileIntentIncoming(code: Boolean, path: String)
    /**
     * Only reports success; the photo is in the file passed to
     * ImageIntentProvider.getImageFromCamera.
     */
    fun imageCameraIntentIncoming(code: Boolean)


    /**
     * Other request codes are ignored, so implementers can call this for every result.
     */
    fun onActivityResultInterceptPhotoHandler(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        context: Context
    ) {
        // 910 - gallery, 911 - camera, 912 - file picker
        when (requestCode) {
            910 -> {
                processImageFromGallery(this, resultCode, data, context)
            }
            911 -> {
                processImageFromCamera(this, resultCode)
            }
            912 -> {
                processFileFromPhone(this, resultCode, data, context)
            }
        }
    }

    private fun processImageFromGallery(
        handler: IFileHandler,
        resultCode: Int,
        data: Intent?,
        context: Context
    ) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    //save new image with fixed rotation
                    val photoFile = ImageProcessor.createImageFile(
                        context,
                        StringFormatter.getTimeCreatedFileName()
                    )
                    // A null file from createImageFile makes the !! throw, which the catch below
                    // turns into a failure callback.
                    ImageProcessor.saveImageWithFixFromUri(
                        context,
                        data.data!!,
                        photoFile!!.path
                    )
                    handler.fileIntentIncoming(true, photoFile.path)

                } catch (e: Throwable) {
                    // Any Throwable, errors included, ends as a failure callback after an
                    // analytics event.
                    e.printStackTrace()
                    FirebaseAnalyticsProvider.notify(
                        "Failed pick and rotate avatar from imageCollection",
                        "ERROR",
                        "SMP_CONTENT_EVENT"
                    )
                    handler.fileIntentIncoming(false, "")
                }
            }
        } else {
            handler.fileIntentIncoming(false, "")
        }
    }

    /**
     * The camera result carries no data to check; only the result code decides.
     */
    private fun processImageFromCamera(handler: IFileHandler, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            handler.imageCameraIntentIncoming(true)
        } else {
            handler.imageCameraIntentIncoming(false)
        }
    }

    private fun processFileFromPhone(
        handler: IFileHandler,
        resultCode: Int,
        data: Intent?,
        context: Context
    ) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    val fileInfo = FileProcessor.createFile(
                        context,
                        data.data!!
                    )
                    val file = fileInfo?.file
                    // When createFile gives no file, a dialog shows fileInfo's fileSize and no
                    // handler callback is made; a null fileInfo prints the size as "null".
                    if (file == null) {
                        Dialogs.showOkDialog(
                            context,
                            context.getString(R.string.dialog_attention_title),
                            context.getString(
                                R.string.message_error_size_exceed, fileInfo?.fileSize.toString()
                                )
                        )
                    } else {
                        handler.fileIntentIncoming(true, file.path)
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseAnalyticsProvider.notify(
                        "Failed pick and rotate file from fileCollection",
                        "ERROR",
                        "SMP_CONTENT_EVENT"
                    )
                    handler.fileIntentIncoming(false, "")
                }
            }
        } else {
            handler.fileIntentIncoming(false, "")
        }
    }
}
