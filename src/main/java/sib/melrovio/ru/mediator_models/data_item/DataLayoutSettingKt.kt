/*
 * Converts layout settings between DataLayoutSetting and LayoutSetting. The nested icon and alert
 * go through their own converters, and every other field is passed by position.
 */
@file:JvmName("DataLayoutSettingKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.response.LayoutSetting

fun DataLayoutSetting.mapToLayoutSetting(): LayoutSetting {
    // A null title becomes an empty string here. A null icon or alert stays null because of the
    // safe calls.
    return LayoutSetting(title ?: "", type, icon?.mapToItemIcon(), background, textColor, sortOrder, borderColor, linesCount, shadow, showAllButton, titleStyle, resetStyle, alignment, alert?.mapToLayoutSettingAlert())
}

fun LayoutSetting.mapToDataLayoutSetting(): DataLayoutSetting {
    // In this direction title is passed through unchanged.
    return DataLayoutSetting(title, type, icon?.mapToDataItemIcon(), background, textColor, sortOrder, borderColor, linesCount, shadow, showAllButton, titleStyle, resetStyle, alignment, alert?.mapToDataLayoutSettingAlert())
}
