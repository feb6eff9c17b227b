/*
 * Maps messages between the remote DTO, the database row and the domain model. Incoming DTOs
 * missing any key field are dropped as null, and each stored DTO gets status SENT. Reading a row
 * back parses the type and status names into enums, falling back to UNDEFINED. Message.toEntity
 * writes the model's current status name, so any status set on the model is kept in the row.
 */
package ru.melrovio.smp.feature_chat.data.converter

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.MessageDto
import ru.melrovio.smp.feature_chat.data.models.Message
import ru.melrovio.smp.feature_chat.data.models.MessageStatus
import ru.melrovio.smp.feature_chat.data.models.MessageType

import timber.log.Timber

fun MessageDto.toEntity(): MessageEntity? {
    // userId is rejected when empty as well as when null; the other fields are only checked for
    // null, so an empty messageId passes.
    if (messageId == null ||
        correlationId == null ||
        conversationId == null ||
        timestamp == null || userId.isNullOrEmpty() || lastModification == null
    ) {
        return null
    }

    // Only "message:text" maps to TEXT; any other value, including null, is stored as UNDEFINED.
    val type = if (messageType == "message:text") MessageType.TEXT else MessageType.UNDEFINED
    // A null text is stored as an empty string, and the status is always SENT whatever the DTO
    // holds.
    return MessageEntity(
        messageId,
        correlationId,
        conversationId,
        messageText ?: "",
        timestamp.time,
        lastModification.time,
        type.name,
        userId,
        MessageStatus.SENT.name
    )
}

fun MessageEntity.toModel(): Message {
    val type = try {
        MessageType.valueOf(messageType)
    } catch (e: Exception) {
        Timber.e("Can't parse message type (input -> $messageType)")
        MessageType.UNDEFINED
    }

    // Same fallback as the type: an unrecognised stored status name is logged and read as
    // UNDEFINED.
    val formatMessageStatus = try {
        MessageStatus.valueOf(status)
    } catch (e: Exception) {
        Timber.e("Can't parse message status (input -> $status)")
        MessageStatus.UNDEFINED
    }

    return Message(
        messageId,
        correlationId,
        conversationId,
        message,
        timestamp,
        lastModification,
        type,
        userId,
        formatMessageStatus
    )
}

fun Message.toEntity() = MessageEntity(
    messageId,
    correlationId,
    conversationId,
    message,
    timestamp,
    lastModification,
    messageType.name,
    userId,
    status.name
)
