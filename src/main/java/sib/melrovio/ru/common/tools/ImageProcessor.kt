package sib.melrovio.ru.common.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Photos taken or picked for upload: the file they go to and the rotation their EXIF data asks
 * for, applied to the pixels so that every viewer shows them upright.
 */
object ImageProcessor {

    private const val JPEG_QUALITY = 90

    /**
     * The file "<name>.jpg" in the app's external Pictures folder (a FileProvider path), created
     * empty when missing; the same name gives the same file.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context?, name: String): File {
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: throw IOException("No storage for images")
        storageDir.mkdirs()
        return File(storageDir, "$name.jpg").apply { if (!exists()) createNewFile() }
    }

    /** Rewrites the JPEG at [path] turned upright; a missing file or one without rotation is left as it is. */
    fun fixBitmapOrientation(path: String?) {
        if (path.isNullOrBlank() || !File(path).exists()) return
        val degrees = rotationOf(ExifInterface(path))
        if (degrees == 0) return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        save(rotate(bitmap, degrees), path)
    }

    /** Copies the image at [uri] into [path] as an upright JPEG. */
    @Throws(IOException::class)
    fun saveImageWithFixFromUri(context: Context, uri: Uri, path: String) {
        val resolver = context.contentResolver
        val degrees = resolver.openInputStream(uri)?.use { rotationOf(ExifInterface(it)) } ?: 0
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Not an image: $uri")
        save(rotate(bitmap, degrees), path)
    }

    private fun rotationOf(exif: ExifInterface): Int = when (
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    ) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun save(bitmap: Bitmap, path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    }
}
