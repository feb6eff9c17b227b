/*
 * Holds the stored fields of one chat message; as a plain class, instances compare by reference,
 * not by field values.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.entity

class MessageEntity(
    val messageId: String?,
    val correlationId: String,
    val conversationId: String,
    val message: String,
    val timestamp: Long,
    val lastModification: Long,
    val messageType: String,
    val userId: String,
    val status: String
)
