/*
 * Immutable UI state holding one optional card string, null by default.
 */
package sib.melrovio.ru.feature_viewer_project.ui.state

data class ButtonsState(
    val card: String? = null
)
