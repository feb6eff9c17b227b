/*
 * Converts poll passes between the data-layer and item-layer shapes, mapping each answer component
 * in both directions.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.PollPass

data class DataPollPass(
    val passTime: String? = null,
    val answers: List<DataFormComponent>? = null
)

/**
 * A null answer list stays null, not empty, in both mappers.
 */
fun DataPollPass.mapToPollPass(): PollPass {
    return PollPass(
        passTime = passTime,
        answers = answers?.map { it.mapToFormComponent() }?.mapToRealmList()
    )
}

fun PollPass.mapToDataPollPass(): DataPollPass {
    return DataPollPass(
        passTime = passTime,
        answers = answers?.map { it.mapToDataFormComponent() }
    )
}
