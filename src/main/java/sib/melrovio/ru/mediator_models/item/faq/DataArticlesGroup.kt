/*
 * Gson model of one group nesting its articles.
 */
package sib.melrovio.ru.mediator_models.item.faq

import com.google.gson.annotations.SerializedName

import sib.melrovio.ru.mediator_models.data_item.DataItemIcon

data class DataArticlesGroup(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val name: String? = null,
    @SerializedName("icon")
    val icon: DataItemIcon? = null,
    @SerializedName("articles")
    val articles: List<DataArticle>? = null,
)
