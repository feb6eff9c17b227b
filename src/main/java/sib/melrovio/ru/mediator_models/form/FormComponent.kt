package sib.melrovio.ru.mediator_models.form

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemIcon
import sib.melrovio.ru.mediator_models.item.ItemLinks
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting

/**
 * One field of a form. guid is not a primary key: components of different forms, and the entries
 * of one collection, may share a guid. collectionValue and attributes hold further components, so
 * a component can hold a whole tree. Defaults match DataFormComponent.
 */
open class FormComponent(
    @SerializedName("_id") var guid: String = "",
    @SerializedName("parentId") var parentId: String = "",
    @SerializedName("_type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("componentValue") var componentValue: String? = null,
    @SerializedName("collectionValue") var collectionValue: RealmList<FormComponent>? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("listId") var listId: String? = null,
    @SerializedName("multiple") var multiple: Boolean? = null,
    @SerializedName("layout") var layout: String? = null,
    @SerializedName("required") var required: Boolean? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icon") var icon: ItemIcon? = null,
    @SerializedName("attributes") var attributes: RealmList<FormComponent>? = null,
    @SerializedName("options") var options: RealmList<FormOption>? = RealmList(),
    @SerializedName("items") var items: RealmList<Item>? = null,
    @SerializedName("maxCount") var maxCount: Int = 0,
    @SerializedName("links") var links: ItemLinks? = null,
    @SerializedName("actionType") var actionType: String? = null,
    @SerializedName("contentType") var contentType: String? = null,
    @SerializedName("sortOrder") var sortOrder: Int = 0,
    @SerializedName("showInCell") var showInCell: Boolean = true,
    @SerializedName("hideInForm") var hideInForm: Boolean? = false,
    @SerializedName("layoutSettings") var layoutSettings: RealmList<LayoutSetting>? = null
) : RealmObject()
