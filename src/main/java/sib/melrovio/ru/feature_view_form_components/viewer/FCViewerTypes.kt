/*
 * Row type and key strings used by the viewer factory.
 */
package sib.melrovio.ru.feature_view_form_components.viewer

object FCViewerTypes {
    const val TYPE_TITLE = "viewer_attr_title"
    const val TYPE_SPACE = "viewer_attr_space"

    const val KEY_EMAIL = "email"
}
