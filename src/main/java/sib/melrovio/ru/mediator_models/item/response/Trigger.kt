/*
 * Holds a trigger that Gson reads from the JSON keys type, handler and settings; any of the three
 * may be null.
 */
package sib.melrovio.ru.mediator_models.item.response

import com.google.gson.annotations.SerializedName

data class Trigger(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("handler")
    val handler: String? = null,

    @SerializedName("settings")
    val settings: SettingsTrigger? = null
)
