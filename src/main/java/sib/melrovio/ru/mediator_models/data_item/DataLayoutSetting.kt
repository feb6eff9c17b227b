/*
 * Holds display settings for a layout section. Nullable fields default to null, except title,
 * which defaults to an empty string. sortOrder is a non-null Int defaulting to 0.
 */
package sib.melrovio.ru.mediator_models.data_item

data class DataLayoutSetting(
    val title: String? = "",
    val type: String? = null,
    val icon: DataItemIcon? = null,
    val background: String? = null,
    val textColor: String? = null,
    val sortOrder: Int = 0,
    val borderColor: String? = null,
    val linesCount: Int? = null,
    val shadow: Boolean? = null,
    val showAllButton: Boolean? = null,
    val titleStyle: String? = null,
    val resetStyle: String? = null,
    val alignment: String? = null,
    val alert: DataLayoutSettingAlert? = null
)
