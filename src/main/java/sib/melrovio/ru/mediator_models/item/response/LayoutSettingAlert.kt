package sib.melrovio.ru.mediator_models.item.response

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * The alert a layout setting may show: a title and a text, either of which may be null.
 */
open class LayoutSettingAlert(
    @SerializedName("title") var title: String? = null,
    @SerializedName("text") var text: String? = null
) : RealmObject()
