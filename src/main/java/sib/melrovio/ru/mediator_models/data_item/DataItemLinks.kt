/*
 * Holds four optional link strings, each defaulting to null.
 */
package sib.melrovio.ru.mediator_models.data_item

data class DataItemLinks(
    val icon: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val document: String? = null
)
