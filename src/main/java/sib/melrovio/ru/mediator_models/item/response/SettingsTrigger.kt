package sib.melrovio.ru.mediator_models.item.response

import com.google.gson.annotations.SerializedName
import sib.melrovio.ru.mediator_models.item.ItemIcon

/**
 * Every field defaults to null, so keys absent from the JSON stay null and each reader must handle
 * that.
 */
data class SettingsTrigger(
    @SerializedName("handler") val handler: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("buttonYes") val buttonYes: String? = null,
    @SerializedName("buttonNo") val buttonNo: String? = null,
    @SerializedName("handlerIfTrue") val handlerIfTrue: String? = null,
    @SerializedName("handlerIfFalse") val handlerIfFalse: String? = null,
    @SerializedName("background") val background: String? = null,
    @SerializedName("closeType") val closeType: String? = null,
    @SerializedName("icon") val icon: ItemIcon? = null,
    @SerializedName("buttonTitle") val buttonTitle: String? = null
)
