/*
 * Five constants naming conversation aspects, alongside Conversation fields such as icon and
 * title.
 */
package ru.melrovio.smp.feature_chat.data.models

enum class ConversationPayloadType {
    ICON, TITLE, MESSAGE, NEW_MESSAGES_COUNT, TIME
}
