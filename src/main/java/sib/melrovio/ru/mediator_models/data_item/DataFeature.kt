/*
 * Holds the data-layer form of a feature, with every property nullable; only count and state are
 * var, so they can change after construction.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.form.FormDesignSettings

/**
 * The empty-string default for guid applies only when the argument is left out; an explicit null
 * stays null.
 */
data class DataFeature(
    val type: String? = null,
    var count: Int? = null,
    var state: Boolean? = null,
    val isClickable: Boolean? = null,
    val guid: String? = "",
    val title: String? = null,
    val description: String? = null,
    val icon: DataItemIcon? = null,
    val payload: DataItem? = null,
    val settings: DataItemSettings? = null,
    val userRate: Int? = null,
    val averageRate: Float? = null,
    val isEnabled: Boolean? = null,
    val designSettings: FormDesignSettings? = null,
    val layoutSettings: List<DataLayoutSetting>? = null,
    val triggers: List<DataTrigger>? = null
)
