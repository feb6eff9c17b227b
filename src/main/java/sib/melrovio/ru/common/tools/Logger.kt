package sib.melrovio.ru.common.tools

import android.util.Log

/**
 * Debug log of the old screens. Each line is tagged with the class and method that called it, so
 * `Logger.log()` with no message just marks that the caller ran. A Throwable is logged with its
 * stack trace.
 */
object Logger {
    private const val TAG = "SibLogger"

    fun log(message: Any? = null) {
        val caller = Throwable().stackTrace.firstOrNull { !it.className.startsWith(Logger::class.java.name) }
        val place = caller?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" } ?: ""
        val text = if (message == null) place else "$place: $message"
        if (message is Throwable) Log.d(TAG, text, message) else Log.d(TAG, text)
    }
}
