/*
 * Copies user-picked content into app storage. createFile reads the name and size through the
 * ContentResolver and copies small enough content into a temp file. copyStreamToFile writes any
 * stream into the cache directory inside an RxJava Single. internalFile is shared state: it
 * remembers the last PDF written by copyStreamToFile so that deleteFileFromCache can remove it
 * later.
 */
package sib.melrovio.ru.common.tools

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import sib.melrovio.ru.common.enumerations.FileInfo
import sib.melrovio.ru.common.enumerations.MimeTypes

object FileProcessor {
lateinit var internalFile: File

     @Throws(IOException::class)
     fun createFile(context: Context?, fileUri: Uri): FileInfo? {
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            val cr = context?.contentResolver
            val cursor = getFileName(fileUri, cr)
            val fullFileName = cursor.fileName
            // fileSize is in whole megabytes after integer division, so a file of 200.9 MB counts
            // as 200 and is copied. Larger files return their FileInfo with no file set.
            if (cursor.fileSize > 200) {
                return cursor
            }

            inputStream = cr?.openInputStream(fileUri)
            var read: Int
            val bytes = ByteArray(1024)
            val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            // File.createTempFile rejects prefixes shorter than three characters, hence the
            // padding: 'a.pdf' gives prefix 'a__' and suffix '.pdf'. A name without a dot passes a
            // null suffix, which becomes '.tmp', and a null storageDir falls back to the system
            // temp directory.
            val file = File.createTempFile("${fullFileName?.substringBeforeLast('.')}_".padEnd(3, '_'),
                fullFileName?.let { if ('.' in it) it.substring(it.lastIndexOf('.')) else null }, storageDir)

            file.setWritable(true)
            outputStream = FileOutputStream(file)
            while (inputStream!!.read(bytes).also { read = it } != -1) {
                read.let { outputStream.write(bytes, 0, it) }
            }

            cursor.file = file
            return cursor
        } catch (ex: IOException) {
            Logger.log("Error creating file. ${ex.message}")
        } finally {
            outputStream?.flush()
            outputStream?.close()
            inputStream?.close()
        }

        return null
    }

    private fun getFileName(
        fileUri: Uri,
        cr: ContentResolver?,
    ): FileInfo {

        var fileName: String? = null
        var fileSize: Long? = null

        cr?.query(fileUri, null, null, null, null)?.
        use { cursor->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            fileName = cursor.getString(nameIndex)
            fileSize = cursor.getLong(sizeIndex)
        }

        // Bytes become whole megabytes by integer division by 1048576.
        return FileInfo(fileName, (fileSize ?: throw IOException("File size unavailable"))/1048576)
    }

    /**
     * Exceptions thrown inside Single.create reach the subscriber as onError, and use closes the
     * input stream whether or not copying succeeds.
     */
    fun copyStreamToFile(inputStream: InputStream, context: Context, mimeType: String, title: String): Single<File> {
        return Single.create {  subscriber ->
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            val outputFile = File(context.cacheDir, "$title.$extension")

            // Only the most recent PDF is remembered; an earlier one can no longer be deleted
            // through deleteFileFromCache.
            if (mimeType == MimeTypes.PDF) {
                internalFile = outputFile
            }

            inputStream.use { input ->
                outputFile.outputStream().use { output ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    while (true) {
                        val byteCount = input.read(buffer)
                        if (byteCount < 0) break
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }
            subscriber.onSuccess(outputFile)
        }
    }

    /**
     * Returns false if no PDF has been copied yet. internalFile is never cleared, so once the file
     * is gone a later call returns false.
     */
    fun deleteFileFromCache(): Boolean {
        return if ( ::internalFile.isInitialized) {
            internalFile.delete()
        }
        else {
            false
        }
    }
}
