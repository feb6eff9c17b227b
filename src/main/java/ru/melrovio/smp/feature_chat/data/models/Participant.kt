/*
 * Conversation member with a last read time and an admin flag.
 */
package ru.melrovio.smp.feature_chat.data.models

data class Participant(
    val userId: String,
    val lastReadTime: Long,
    val isAdmin: Boolean
)
