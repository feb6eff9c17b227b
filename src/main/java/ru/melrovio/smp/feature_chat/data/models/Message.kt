/*
 * Chat message where messageId is nullable but correlationId is not, and timestamps and status can
 * change in place.
 */
package ru.melrovio.smp.feature_chat.data.models

data class Message(
    val messageId: String?,
    val correlationId: String,
    val conversationId: String,
    val message: String,
    var timestamp: Long,
    var lastModification: Long,
    val messageType: MessageType,
    val userId: String,
    var status: MessageStatus,
)
