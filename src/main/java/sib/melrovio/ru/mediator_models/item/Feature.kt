package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore

import sib.melrovio.ru.mediator_models.form.FormDesignSettings
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting
import sib.melrovio.ru.mediator_models.item.response.Trigger

/**
 * A command or social action attached to an item (like, favourite, edit...). payload links an
 * Item, which in turn lists Features. designSettings, layoutSettings and triggers are @Ignore:
 * they come with the server answer but are not stored, so a Feature read back from Realm has them
 * null.
 */
open class Feature(
    @SerializedName("_type") var type: String? = null,
    @SerializedName("count") var count: Int? = null,
    @SerializedName("state") var state: Boolean? = null,
    @SerializedName("isClickable") var isClickable: Boolean? = null,
    @SerializedName("_id") var guid: String? = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icon") var icon: ItemIcon? = null,
    @SerializedName("payload") var payload: Item? = null,
    @SerializedName("settings") var settings: ItemSettings? = null,
    @SerializedName("userRate") var userRate: Int? = null,
    @SerializedName("averageRate") var averageRate: Float? = null,
    @SerializedName("isEnabled") var isEnabled: Boolean? = null,
    @SerializedName("designSettings") @Ignore var designSettings: FormDesignSettings? = null,
    @SerializedName("layoutSettings") @Ignore var layoutSettings: List<LayoutSetting>? = null,
    @SerializedName("triggers") @Ignore var triggers: List<Trigger>? = null
) : RealmObject()
