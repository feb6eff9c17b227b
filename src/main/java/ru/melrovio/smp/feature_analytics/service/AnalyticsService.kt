package ru.melrovio.smp.feature_analytics.service

/**
 * A destination for analytics events, added with FeatureAnalyticsConfig.Builder.addAnalyticsService.
 */
interface AnalyticsService {

    fun sendEvent(eventName: String, params: Map<String, String>)
}
