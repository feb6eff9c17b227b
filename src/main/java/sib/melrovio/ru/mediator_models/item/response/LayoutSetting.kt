package sib.melrovio.ru.mediator_models.item.response

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import sib.melrovio.ru.mediator_models.item.ItemIcon

/**
 * Realm needs the class open and a no-argument constructor, and defaults on every parameter give
 * Kotlin one. Absent JSON keys leave title empty and sortOrder zero.
 */
open class LayoutSetting(
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String? = null,
    @SerializedName("icon") var icon: ItemIcon? = null,
    @SerializedName("background") var background: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("sortOrder") var sortOrder: Int = 0,
    @SerializedName("borderColor") var borderColor: String? = null,
    @SerializedName("linesCount") var linesCount: Int? = null,
    @SerializedName("shadow") var shadow: Boolean? = null,
    @SerializedName("showAllButton") var showAllButton: Boolean? = null,
    @SerializedName("titleStyle") var titleStyle: String? = null,
    @SerializedName("resetStyle") var resetStyle: String? = null,
    @SerializedName("alignment") var alignment: String? = null,
    @SerializedName("alert") var alert: LayoutSettingAlert? = null
) : RealmObject()
