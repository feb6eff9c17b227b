/*
 * Gson model of one article read from JSON, each field matched by its SerializedName key; the icon
 * arrives as a nested DataItemIcon object.
 */
package sib.melrovio.ru.mediator_models.item.faq

import com.google.gson.annotations.SerializedName

import sib.melrovio.ru.mediator_models.data_item.DataItemIcon

data class DataArticle(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("icon")
    val icon: DataItemIcon? = null,
)
