/*
 * Message delivery states from SENDING through READ, plus ERROR and UNDEFINED.
 */
package ru.melrovio.smp.feature_chat.data.models

enum class MessageStatus {
    SENDING, SENT, ERROR, READ, UNDEFINED
}
