/*
 * Gson root of the article tree, holding its groups under the JSON key groups.
 */
package sib.melrovio.ru.mediator_models.item.faq

import com.google.gson.annotations.SerializedName

data class DataArticles(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("groups")
    val articlesGroups: List<DataArticlesGroup>? = null,
)
