/*
 * Pairs a feature with its optional config, passed to its init.
 */
package ru.melrovio.smp.core

data class CompositeFeature(
    val feature: Feature,
    val featureConfig: FeatureConfig?,
)
