/*
 * Converts alerts between DataLayoutSettingAlert and LayoutSettingAlert in both directions,
 * passing title and text by position and leaving null values as they are.
 */
@file:JvmName("DataLayoutSettingAlertKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.response.LayoutSettingAlert

fun DataLayoutSettingAlert.mapToLayoutSettingAlert(): LayoutSettingAlert {
    return LayoutSettingAlert(title, text)
}

fun LayoutSettingAlert.mapToDataLayoutSettingAlert(): DataLayoutSettingAlert {
    return DataLayoutSettingAlert(title, text)
}
