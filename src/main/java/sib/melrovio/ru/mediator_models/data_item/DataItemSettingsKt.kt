/*
 * Converts between DataItemSettings and ItemSettings in both directions, passing url, method, guid
 * and data by position, so both constructors must keep that parameter order.
 */
@file:JvmName("DataItemSettingsKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.ItemSettings

fun DataItemSettings.mapToItemSettings(): ItemSettings {
    return ItemSettings(url, method, guid, data)
}

fun ItemSettings.mapToDataItemSettings(): DataItemSettings {
    return DataItemSettings(url, method, guid, data)
}
