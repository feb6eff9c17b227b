/*
 * Holds the stored fields of one chat conversation, including its unread count and optional icon.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.entity

data class ConversationEntity(
    val id: String,
    val conversationType: String,
    val title: String,
    val newMessages: Int,
    val icon: IconEntity?,
    val lastModification: Long,
    val timestamp: Long
)
