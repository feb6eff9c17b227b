/*
 * Holds optional request settings. guid defaults to an empty string and every other field defaults
 * to null.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.response.SettingsData

data class DataItemSettings(
    val url: String? = null,
    val method: String? = null,
    val guid: String? = "",
    val data: SettingsData? = null
)
