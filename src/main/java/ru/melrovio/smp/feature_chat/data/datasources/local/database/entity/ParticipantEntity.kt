/*
 * Links a user to a conversation with their last read time and admin flag.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.entity

data class ParticipantEntity(
    val conversationId: String,
    val userId: String,
    val lastReadTime: Long,
    val isAdmin: Boolean
)
