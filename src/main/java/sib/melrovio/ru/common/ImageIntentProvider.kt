/*
 * Launches the camera and gallery intents whose results, under request codes 911 and 910, are
 * decoded by IFileHandler.onActivityResultInterceptPhotoHandler.
 */
package sib.melrovio.ru.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import sib.melrovio.ru.R
import sib.melrovio.ru.app_settings.AppConstants

object ImageIntentProvider {

    /**
     * The camera writes the photo into photoFile through a FileProvider URI set as EXTRA_OUTPUT,
     * so the caller must keep that file to read the result.
     */
    fun getImageFromCamera(photoFile: File, activity: Activity) {
        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // If no app can capture images, nothing happens and neither a result nor a toast
            // follows.
            if (takePictureIntent.resolveActivity(
                    activity.packageManager
                ) != null
            ) {
                // Same authority choice as FileIntentProvider: "canteen" in the path picks the
                // canteen provider.
                val providerId =
                    if (photoFile.path.contains("canteen")) AppConstants.CANTEEN_FILE_PROVIDER_PATH else AppConstants.MY_LUNCH_FILE_PROVIDER_PATH
                val photoURI = FileProvider.getUriForFile(
                    activity,
                    providerId,
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // 911 - request code of the camera
                activity.startActivityForResult(
                    takePictureIntent,
                    911
                )
            }
        } else {
            // Shown only when the device reports no camera at all.
            Toast.makeText(
                activity,
                R.string.message_error_camera_access_denied_text,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun getImageFromGallery(activity: Activity) {
        val pictureIntent = Intent(Intent.ACTION_PICK)
        // Gallery apps match ACTION_PICK by its type, so it is set before the lookup
        pictureIntent.type = "image/*"
        // Without a gallery app the call does nothing, so no 910 result arrives.
        if (pictureIntent.resolveActivity(activity.packageManager) != null) {
            // 910 - request code of the gallery
            activity.startActivityForResult(
                pictureIntent,
                910
            )
        }
    }
}
