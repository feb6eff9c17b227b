package ru.melrovio.smp.feature_chat.domain

/**
 * Когда нужно обновить только определенный параметр у сообщения, то используется [MessagePayloadType]
 * для получения callback в [DiffUtil] (areContentsTheSame)
 */
enum class MessagePayloadType {
    /**
     * Each value names one message field that may be updated alone.
     */
    TIME,//Если нужно обновить только время отпраки сообщения
    STATUS//Если нужно обновить только статус у сообщения
}
