/*
 * Converts between AnswerTo and DataAnswerTo in both directions, copying guid unchanged and
 * converting the user only when present, so a null user stays null.
 */
@file:JvmName("DataAnswerToKt")

package sib.melrovio.ru.mediator_models.comment_model.data_models

import sib.melrovio.ru.mediator_models.comment_model.AnswerTo
import sib.melrovio.ru.mediator_models.data_item.mapToUser
import sib.melrovio.ru.mediator_models.data_item.mapToDataUser

fun AnswerTo.mapToDataAnswerTo() = DataAnswerTo(guid, user?.mapToDataUser())

fun DataAnswerTo.mapToAnswerTo() = AnswerTo(
    guid,
    user?.mapToUser()
)
