/*
 * Immutable UI state with an item guid, empty by default, and optional images.
 */
package sib.melrovio.ru.feature_viewer_project.ui.state

data class AvatarState(
    val guid: String = "",
    val images: List<String>? = null
)
