/*
 * Conversation kinds, with UNDEFINED as the only value besides DIRECT.
 */
package ru.melrovio.smp.feature_chat.data.models

enum class ConversationType {
    DIRECT,
    UNDEFINED
}
