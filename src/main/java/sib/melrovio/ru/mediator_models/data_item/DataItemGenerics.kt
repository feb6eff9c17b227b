/*
 * Three optional strings, stored as list elements in DataItem.genericItems.
 */
package sib.melrovio.ru.mediator_models.data_item

data class DataItemGenerics(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
)
