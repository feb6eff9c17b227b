/*
 * Converts remote conversation DTOs into database rows and database rows into domain models,
 * returning null for DTOs that lack required fields. The DTO path fills optional fields with
 * defaults and stores the type as an enum name. The row path parses that name back and attaches a
 * last message and a participant list that the caller loads separately.
 */
package ru.melrovio.smp.feature_chat.data.converter

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ConversationEntity
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.IconEntity
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ParticipantEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.ConversationDto
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.ConversationType
import ru.melrovio.smp.feature_chat.data.models.Participant

import timber.log.Timber

/**
 * Extension-функции для преобразования dto Conversation в entity и модели.
 */

fun ConversationDto.toEntity(): ConversationEntity? {
    // If any of these three is missing the caller gets null instead of a partial row, so results
    // must be null-filtered before insertion.
    if (id == null || lastModification == null || timestamp == null) {
        return null
    }

    // Only the exact string "conversation:direct" becomes DIRECT; any other value, including null,
    // becomes UNDEFINED.
    val type =
        if (conversationType == "conversation:direct") ConversationType.DIRECT else ConversationType.UNDEFINED
    return ConversationEntity(
        id,
        type.name,
        title ?: "",
        unreadMessageCount ?: 0,
        icon?.toEntity() ?: IconEntity.emptyIcon(),
        lastModification.time,
        timestamp.time
    )
}

fun ConversationEntity.toModel(
    lastMessage: MessageEntity?,
    participants: List<ParticipantEntity>
): Conversation {
    // valueOf throws on a stored name that matches no enum constant; such a row is logged and read
    // as UNDEFINED rather than failing the load.
    val formatConversationType = try {
        ConversationType.valueOf(conversationType)
    } catch (e: Exception) {
        Timber.e("Can't parse conversation type (input -> $conversationType)")
        ConversationType.UNDEFINED
    }

    // The last message is null when the caller passes no message.
    return Conversation(
        id,
        formatConversationType,
        lastMessage?.toModel(),
        title,
        newMessages,
        icon?.toModel(),
        lastModification,
        timestamp,
        participants.map { it.toModel() }
    )
}
