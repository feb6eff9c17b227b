/*
 * Converts triggers between the response-layer Trigger and the data-layer DataTrigger, passing
 * nested settings to the DataSettingsTrigger mappers and keeping null settings null.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.response.Trigger

data class DataTrigger(
    val type: String? = null,
    val handler: String? = null,
    val settings: DataSettingsTrigger? = null
)

/**
 * Settings go through mapToSettingsTrigger, so a settings object without an icon gains a default
 * one.
 */
fun DataTrigger.mapToTrigger(): Trigger {
    return Trigger(
        type = type,
        handler = handler,
        settings = settings?.mapToSettingsTrigger()
    )
}

fun Trigger.mapToDataTrigger(): DataTrigger {
    return DataTrigger(
        type = type,
        handler = handler,
        settings = settings?.mapToDataSettingsTrigger()
    )
}
