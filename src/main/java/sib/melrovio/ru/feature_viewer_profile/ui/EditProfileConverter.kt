/*
 * Turns a profile item into the list of form components for the edit screen. Three fixed
 * static-attribute fields come first: surname, name and patronymic, filled from the item's user.
 * Any extra components supplied by the item's "command:editProfile" feature are then appended in
 * their given order.
 */
package sib.melrovio.ru.feature_viewer_profile.ui

import android.content.Context
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

class EditProfileConverter() {
    fun getComponentsFromItem(context: Context, item: Item): MutableList<FormComponent> {
        // A missing user or missing field yields an empty string, so the form opens with blank
        // values rather than failing.
        val surname = item.user?.surname ?: ""
        val name = item.user?.name ?: ""
        val patronymic = item.user?.patronymic ?: ""
        val listComponents = arrayListOf<FormComponent>()

        // Each key serves as both guid and name of its component; surname and name are required,
        // patronymic is optional.
        listComponents.add(FormComponent(
                guid = KEY_SURNAME,
                name = KEY_SURNAME,
                title = context.getString(R.string.title_surname_text),
                type = "FORM_STATIC_ATTR",
                componentValue = surname,
                required = true
        ))
        listComponents.add(FormComponent(
                guid = KEY_NAME,
                name = KEY_NAME,
                title = context.getString(R.string.title_name_text),
                type = "FORM_STATIC_ATTR",
                componentValue = name,
                required = true
        ))
        listComponents.add(FormComponent(
                guid = KEY_PATRONYMIC,
                name = KEY_PATRONYMIC,
                title = context.getString(R.string.title_patronymic_text),
                type = "FORM_STATIC_ATTR",
                componentValue = patronymic,
                required = false
        ))
        // Only the first feature of that type is used; an item with no such feature or no payload
        // gives just the three fixed components.
        val formComponentsList = item
            .features
            ?.find { it.type == "command:editProfile" }
            ?.payload
            ?.formComponents

        formComponentsList?.let { listComponents.addAll(formComponentsList) }

        return listComponents
    }

    companion object {
        private const val KEY_SURNAME = "Surname"
        private const val KEY_NAME = "Name"
        private const val KEY_PATRONYMIC = "Patronymic"
    }
}
