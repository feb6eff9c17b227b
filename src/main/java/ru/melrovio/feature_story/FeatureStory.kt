/*
 * Singleton feature entry point holding internal keys for the story feature; its init step ignores
 * the config and does nothing.
 */
package ru.melrovio.feature_story

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig

object FeatureStory : AbsFeature() {

    internal const val TRANSITION_NAME = "SMOOTH_TRANSITION"
    internal const val STORIES_TRANSITION = 127
    internal const val CELL_LAYOUT_STORY = "cell:stories:view"
    internal const val FEATURE_STORY_VIEWED = "feature:viewed"

    override fun init(featureConfig: FeatureConfig?) = Unit
}
