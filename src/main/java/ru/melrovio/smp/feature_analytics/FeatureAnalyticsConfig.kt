package ru.melrovio.smp.feature_analytics

import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_analytics.service.AnalyticsService

/**
 * Built only through Builder; services receive events in the order of addAnalyticsService calls.
 */
class FeatureAnalyticsConfig private constructor(
    val services: List<AnalyticsService>
) : FeatureConfig() {

    data class Builder(
        private var services: ArrayList<AnalyticsService> = arrayListOf()
    ) {
        fun addAnalyticsService(service: AnalyticsService) = apply { services.add(service) }

        fun build() = FeatureAnalyticsConfig(services)
    }
}
