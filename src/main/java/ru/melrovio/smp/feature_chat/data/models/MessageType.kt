/*
 * Message content formats, with UNDEFINED alongside text, markdown and image.
 */
package ru.melrovio.smp.feature_chat.data.models

enum class MessageType {
    TEXT, MARKDOWN, IMAGE, UNDEFINED
}
