/*
 * Form option for the data layer; every field is nullable and defaults to null.
 */
package sib.melrovio.ru.mediator_models.data_item

data class DataFormOption(
    val guid: String? = null,
    val title: String? = null,
    val selected: Boolean? = null
)
