/*
 * Copies trigger settings field by field between the response-layer SettingsTrigger and the
 * data-layer DataSettingsTrigger; the two mappers mirror each other except in how a missing icon
 * is handled.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.response.SettingsTrigger

/**
 * The icon has no default value, so every construction must pass it explicitly, even as null.
 */
data class DataSettingsTrigger(
    val handler: String? = null,
    val text: String? = null,
    val title: String? = null,
    val buttonYes: String? = null,
    val buttonNo: String? = null,
    val handlerIfTrue: String? = null,
    val handlerIfFalse: String? = null,
    val background: String? = null,
    val closeType: String? = null,
    val icon: DataItemIcon?,
    val buttonTitle: String? = null
)

/**
 * A null icon stays null here.
 */
fun SettingsTrigger.mapToDataSettingsTrigger(): DataSettingsTrigger {
    return DataSettingsTrigger(
        handler = handler,
        text = text,
        title = title,
        buttonYes = buttonYes,
        buttonNo = buttonNo,
        handlerIfTrue = handlerIfTrue,
        handlerIfFalse = handlerIfFalse,
        background = background,
        closeType = closeType,
        buttonTitle = buttonTitle,
        icon = icon?.mapToDataItemIcon()
    )
}

/**
 * When the icon is null, a default-constructed DataItemIcon is mapped instead, so a round trip
 * starting from a null icon comes back with a default icon rather than null.
 */
fun DataSettingsTrigger.mapToSettingsTrigger(): SettingsTrigger {
    return SettingsTrigger(
        handler = handler,
        text = text,
        title = title,
        buttonYes = buttonYes,
        buttonNo = buttonNo,
        handlerIfTrue = handlerIfTrue,
        handlerIfFalse = handlerIfFalse,
        background = background,
        closeType = closeType,
        buttonTitle = buttonTitle,
        icon = icon?.mapToItemIcon() ?: DataItemIcon().mapToItemIcon()
    )
}
