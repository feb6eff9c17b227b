/*
 * Singleton AbsFeature for favorites; its init does no work with the given FeatureConfig.
 */
package sib.melrovio.ru.feature_main_activity.ui.activity

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig

object FeatureFavorites :
    AbsFeature() {
    override fun init(featureConfig: FeatureConfig?) {
    }
}
