/*
 * Converts between an Item and a flat list of FormComponent entries for editing:
 * getComponentsFromItem turns an item into form fields chosen by its type string, and
 * createDraftItem folds an edited list back into the item. Both rely on the guid keys declared at
 * the top, which mark the components that map to the item's own fields rather than to its extra
 * form components. Both methods change the Item they receive: the first may remove its Description
 * component, and the second overwrites its fields and returns that same instance.
 */
package sib.melrovio.ru.common.tools

import android.content.Context

import io.realm.RealmList

import sib.melrovio.ru.common.R
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemIcon
import sib.melrovio.ru.mediator_models.item.ItemLinks
import sib.melrovio.ru.mediator_models.item.User

object ComponentConverter {
    const val KEY_DESCRIPTION = "Description"
    private const val KEY_TEXT = "Text"
    private const val KEY_TITLE = "Title"
    private const val KEY_IMAGE = "imageFile"
    private const val KEY_ICON = "iconFile"
    private const val KEY_BOOL = "BoolValue"

    /**
     * Builds, in order, title, text, description, image, the item's own components and the icon,
     * each gated by itemType. For example, "card:project" gives Title, Description, the remaining
     * item components, then Icon. "card:news" gives Title, Text and the item components, with no
     * icon.
     */
    fun getComponentsFromItem(context: Context, item: Item, itemType: String): MutableList<FormComponent> {
        val title = item.title ?: ""
        val text = item.text ?: ""
        var description = item.description ?: ""
        val iconUrl = item.icon?.src ?: ""
        val imageUrl = item.links?.image

        val listComponents = mutableListOf<FormComponent>()

        if (itemType != "card:simple" && itemType != "component:feedback:view") {
            listComponents.add(
                    FormComponent(
                            guid = KEY_TITLE,
                            componentValue = title,
                            type = "form:textIcon",
                            required = true,
                            description = context.getString(R.string.element_component_title_text)
                    )
            )
        }
        if (itemType == "card:news") {
            listComponents.add(
                    FormComponent(
                            guid = KEY_TEXT,
                            componentValue = text,
                            type = "form:textIcon",
                            required = true,
                            description = context.getString(R.string.element_component_text_description)
                    )
            )
        }
        if (itemType == "card:project" || itemType == "card:company" || itemType == "card:base") {
            // Matched by name, while the component created below uses the same key as its guid.
            val fComponents = item.formComponents?.filter { it.name == KEY_DESCRIPTION }
            if (fComponents != null && fComponents.isNotEmpty()) {
                val fComponent = fComponents.first()
                description = fComponent.componentValue ?: ""
                // Removing it keeps the description from appearing twice when the item's
                // components are appended below. This removal persists on the passed item.
                item.formComponents?.remove(fComponent)
            }

            listComponents.add(
                    FormComponent(
                            guid = KEY_DESCRIPTION,
                            componentValue = description,
                            type = "form:textIcon",
                            required = false,
                            description = context.getString(R.string.element_component_text_short_description)
                    )
            )
        }

        // imageUrl may be null here, unlike the other values, which default to empty strings.
        if (itemType == "card:photo") {
            listComponents.add(
                    FormComponent(
                            guid = KEY_IMAGE,
                            componentValue = imageUrl,
                            type = "form:image",
                            required = false,
                            description = context.getString(R.string.element_component_photo_text)
                    )
            )
        }

        // Appended after the type-specific fields, so those fields always come first in the
        // returned list.
        item.formComponents?.let { formComponents ->
            if (itemType == "component:feedback:view") {
                listComponents.addAll(getComponentsForFeedback(formComponents))
            } else {
                listComponents.addAll(formComponents)
            }
        }

        if (itemType != "card:photo" &&
                itemType != "card:news" &&
                itemType != "card:person" &&
                itemType != "card:simple" &&
                itemType != "component:feedback:view"
        ){
            listComponents.add(
                    FormComponent(
                            guid = KEY_ICON,
                            componentValue = iconUrl,
                            type = "form:image",
                            required = itemType == "card:photo" || itemType == "card:news",
                            description = context.getString(R.string.element_component_icon_text)
                    )
            )
        }

        return listComponents

    }

    private fun getComponentsForFeedback(list: RealmList<FormComponent>): MutableList<FormComponent> {
        val newList = mutableListOf<FormComponent>()
        list.map {
            // Compared with false, so components whose hideInForm is null are dropped along with
            // those where it is true.
            if (it.hideInForm == false)
                newList.add(it)
        }
        return newList
    }

    /**
     * Writes edited components back into originalItem and returns that same mutated instance, not
     * a copy.
     */
    fun createDraftItem(originalItem: Item,
                        components: List<FormComponent>,
                        itemType: String,
                        newItem: Boolean,
                        userModel: User?): Item {
        val newItemComponents = mutableListOf<FormComponent>()
        var title = originalItem.title
        var text = originalItem.text
        var description = originalItem.description
        var iconUrl = originalItem.icon?.src
        val iconTint = originalItem.icon?.tint
        var imageUrl = originalItem.links?.image

//        Копируем значения полей
        components.forEach {
            // Known guids update the item's own fields, and a null componentValue clears that
            // field. Any other guid is kept as an extra form component.
            when (it.guid) {
                KEY_TITLE -> title = it.componentValue
                KEY_TEXT -> text = it.componentValue
                KEY_DESCRIPTION -> description = it.componentValue
                KEY_ICON -> iconUrl = it.componentValue
                KEY_IMAGE -> imageUrl = it.componentValue
                else -> newItemComponents.add(it)
            }
        }

        // Keep original components that were not passed in
        originalItem.formComponents?.forEach { originalComponent ->
            var existing: FormComponent? = null
            // Passed values win on a guid clash. For example, passed extras [Color=red] and
            // originals [Color=blue, Size=M] give [Color=red, Size=M].
            for (it in newItemComponents) {
                if (it.guid == originalComponent.guid) {
                    existing = it
                    break
                }
            }
            if (existing == null)
                newItemComponents.add(originalComponent)
        }

        // A passed user replaces the item's user; otherwise the original user is kept.
        val user = userModel ?: originalItem.user

        // One timestamp serves as createDate and, for new items, as the guid.
        val timeValue = StringFormatter.getFormattedCurrentGmtTime()

        //        Создаем черновик объекта
        val statusValue = if (originalItem.status.isNullOrBlank()) "draft" else originalItem.status
        // Only new items get a fresh guid; existing items keep theirs.
        if (newItem) originalItem.guid = timeValue

        return originalItem.also {
            it.type = itemType
            it.title = title
            it.createDate = timeValue
            it.status = statusValue
            it.text = text
            it.description = description
            it.user = user
            // The tint is carried over from the original icon, because components only carry the
            // URL.
            it.icon = ItemIcon(iconUrl, iconTint)
            it.links = ItemLinks(image = imageUrl)
            // Components go into a fresh RealmList that replaces the item's previous list object.
            it.formComponents = RealmList<FormComponent>().also { list -> list.addAll(newItemComponents) }
        }
    }

}
