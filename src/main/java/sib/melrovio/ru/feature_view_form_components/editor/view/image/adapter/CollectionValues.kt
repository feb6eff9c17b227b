/*
 * A mutable holder for an id, a value and a status, each an empty string by default.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter

class CollectionValues(
        var id: String = "",
        var value: String = "",
        var status: String = ""
)
