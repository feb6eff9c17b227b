/*
 * Sends analytics events to a FirebaseAnalytics instance supplied through init; until init runs,
 * analytics is null and both senders drop events through the safe call. Each event carries one
 * string parameter made of a debug marker, the formatted current time and the message. notify cuts
 * that value to its first 99 characters, while splashError sends it whole.
 */
package sib.melrovio.ru.common.providers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import sib.melrovio.ru.common.BuildConfig
import sib.melrovio.ru.common.tools.StringFormatter

object FirebaseAnalyticsProvider {

    private var analytics: FirebaseAnalytics? = null
    const val AUTH_EVENT = "SMP_AUTH_EVENT"
    const val TENANT_EVENT = "SMP_TENANT_EVENT"
    const val TOKEN_EVENT = "SMP_TOKEN_EVENT"
    const val CONTENT_EVENT = "SMP_CONTENT_EVENT"
    const val SERVICE_EVENT = "SMP_SERVICE_EVENT"
    const val USER_EVENT = "SMP_USER_EVENT"
    const val SPLASH_EVENT = "SMP_SPLASH_EVENT"
    const val PARAM_CANCELLED_BY_USER = "CANCELLED_BY_USER"
    const val PARAM_ERROR = "ERROR"
    const val PARAM_MESSAGE = "MESSAGE"

    fun init(instance: FirebaseAnalytics) {
        analytics = instance
    }

    fun notify(message: String, param: String, event: String) {
        // In non-debug builds the marker is empty, so the value starts with a space before the
        // time.
        val isDebug = if (BuildConfig.DEBUG) "DBG" else ""
        val bundle = Bundle()
        // take(99) keeps at most 99 characters and leaves shorter strings unchanged.
        bundle.putString(param, "$isDebug ${StringFormatter.formattedCurrentTime} $message".take(99))
        analytics?.logEvent(event, bundle)
    }

    fun splashError(message: String, param: String, event: String) {
        val isDebug = if (BuildConfig.DEBUG) "DBG" else ""
        val bundle = Bundle()
        bundle.putString(param, "$isDebug ${StringFormatter.formattedCurrentTime} $message")
        analytics?.logEvent(event, bundle)
    }
}
