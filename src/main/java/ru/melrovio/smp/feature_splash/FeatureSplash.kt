/*
 * Registers the splash feature as an AbsFeature singleton and holds string key constants, each
 * one's value equal to its name.
 */
package ru.melrovio.smp.feature_splash

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig

import timber.log.Timber

object FeatureSplash : AbsFeature() {

    // Common
    const val ITEM_GUID = "ITEM_GUID"
    const val PARENT_GUID = "PARENT_GUID"
    const val LAYOUT_TYPE = "LAYOUT_TYPE"
    const val ITEM_INDEX = "ITEM_INDEX"
    const val LIST_TYPE = "LIST_TYPE"
    const val MY_RATTING = "MY_RATTING"
    const val IS_MEETING = "IS_MEETING"
    const val IS_FROM_PUSH = "IS_FROM_PUSH"

    /**
     * featureConfig may be null; init never reads it and only writes a log line.
     */
    override fun init(featureConfig: FeatureConfig?) {
        Timber.d("Feature[Splash] init...")
    }
}
