/*
 * Optional icon src and tint, filled by Gson from same-named JSON keys.
 */
package sib.melrovio.ru.mediator_models.data_item

import com.google.gson.annotations.SerializedName

data class DataItemIcon(
    @SerializedName("src")
    val src: String? = null,

    @SerializedName("tint")
    val tint: String? = null

)
