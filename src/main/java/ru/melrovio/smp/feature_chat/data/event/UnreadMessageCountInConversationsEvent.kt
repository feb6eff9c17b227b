/*
 * Event payload carrying a single unread-message count across conversations.
 */
package ru.melrovio.smp.feature_chat.data.event

data class UnreadMessageCountInConversationsEvent(val count: Int)
