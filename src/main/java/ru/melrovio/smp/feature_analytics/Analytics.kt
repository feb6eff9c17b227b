package ru.melrovio.smp.feature_analytics

/**
 * Entry point of the features: an event goes to every service of [FeatureAnalytics]; before the
 * feature is initialized there are none and the event is dropped.
 */
object Analytics {

    fun sendEvent(eventName: String, params: Map<String, String> = emptyMap()) {
        FeatureAnalytics.services.forEach { it.sendEvent(eventName, params) }
    }
}
