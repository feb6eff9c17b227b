/*
 * Carries the starting arguments for an editor: item and parent identifiers, a title, form
 * components to edit, item settings and a creator type.
 */
package sib.melrovio.ru.common.enumerations

import io.realm.RealmList
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.ItemSettings

data class EditorStarterParams (
    val settings :    ItemSettings?               =   ItemSettings(),
    val editedComponents: RealmList<FormComponent> =   RealmList(),
    val itemGuid :    String,
    val parentGuid :  String,
    val fragmentTitle: String,
    val type:         CreatorTypes                =   CreatorTypes.CONTENT
)
