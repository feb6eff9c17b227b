package ru.melrovio.smp.feature_analytics.service

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs each event to Firebase Analytics, every parameter as a string cut to Firebase's
 * 100-character limit for parameter values.
 */
class FirebaseAnalyticsService(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsService {

    override fun sendEvent(eventName: String, params: Map<String, String>) {
        val bundle = Bundle()
        params.forEach { (name, value) -> bundle.putString(name, value.take(MAX_PARAM_LENGTH)) }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    private companion object {
        const val MAX_PARAM_LENGTH = 100
    }
}
