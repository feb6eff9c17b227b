/*
 * Holds an optional alert title and text, both defaulting to null.
 */
package sib.melrovio.ru.mediator_models.data_item

data class DataLayoutSettingAlert(
    val title: String? = null,
    val text: String? = null
)
