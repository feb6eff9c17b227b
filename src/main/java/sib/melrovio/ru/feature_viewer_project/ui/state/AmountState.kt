/*
 * Immutable UI state holding an optional DataFeature, null by default.
 */
package sib.melrovio.ru.feature_viewer_project.ui.state

import sib.melrovio.ru.mediator_models.data_item.DataFeature

data class AmountState(
    val dataFeature: DataFeature? = null
)
