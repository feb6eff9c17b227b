/*
 * Turns participant DTOs into rows tied to a conversation id and rows into models. The
 * conversation id comes from the caller, not from the DTO.
 */
package ru.melrovio.smp.feature_chat.data.converter

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ParticipantEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.ParticipantDto
import ru.melrovio.smp.feature_chat.data.models.Participant

fun ParticipantDto.toEntity(conversationId: String): ParticipantEntity? {
    // A null or empty userId or a missing lastReadTime yields null; a missing isAdmin defaults to
    // false.
    if (userId.isNullOrEmpty() || lastReadTime == null) {
        return null
    }

    return ParticipantEntity(conversationId, userId, lastReadTime.time, isAdmin ?: false)
}

fun ParticipantEntity.toModel() = Participant(userId, lastReadTime, isAdmin)
