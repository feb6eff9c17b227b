package ru.melrovio.smp.feature_analytics

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_analytics.service.AnalyticsService
import timber.log.Timber

/**
 * Holds the analytics services registered through [FeatureAnalyticsConfig]; [Analytics] sends
 * every event to each of them.
 */
object FeatureAnalytics : AbsFeature() {

    var services = arrayListOf<AnalyticsService>()

    override fun init(featureConfig: FeatureConfig?) {
        Timber.i("Feature[Analytics] init...")
        if (featureConfig is FeatureAnalyticsConfig) {
            Timber.i("Feature[Analytics] config loaded...")
            services.addAll(featureConfig.services)
        }
    }
}
