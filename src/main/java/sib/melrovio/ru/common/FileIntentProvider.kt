/*
 * Starts intents to pick any file from the device and to open a local file in another app; picked
 * files come back through onActivityResult with code 912, which IFileHandler handles.
 */
package sib.melrovio.ru.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import sib.melrovio.ru.R
import sib.melrovio.ru.app_settings.AppConstants
import sib.melrovio.ru.common.tools.Logger

object FileIntentProvider {
    fun getFileFromPhone(activity: Activity) {
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileIntent.type = "*/*"
        // 912 - request code of the file picker
        activity.startActivityForResult(fileIntent, 912)
    }

    fun openFileOnPhone(activity: Activity, file: File, mineType: String) {
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mineType)?.uppercase(Locale.ROOT).orEmpty()
        // Uses the canteen provider authority when the path contains "canteen", else the mylunch
        // one; getUriForFile throws if the file lies outside that provider's shared paths.
        val internalProviderId = if (file.path.contains("canteen")) {
            AppConstants.CANTEEN_FILE_PROVIDER_PATH
        } else {
            AppConstants.MY_LUNCH_FILE_PROVIDER_PATH
        }
        val fileUri = FileProvider.getUriForFile(
            activity, internalProviderId, file
        )
        val docIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, mineType)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            activity.startActivity(docIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("No handler for this type of file. ${e.message}")
            Toast.makeText(
                activity,
                "${activity.getString(R.string.toast_no_handler_for_file)} $extension",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
