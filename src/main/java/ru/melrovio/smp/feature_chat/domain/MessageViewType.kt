package ru.melrovio.smp.feature_chat.domain

/**
 * Тип сообщение
 */
enum class MessageViewType {
    MESSAGE_MY, //сообщение, отправленное мной
    MESSAGE_PARTICIPANT, //сообщение, полученное от участника чата
    /**
     * DATE items hold a Long as content, not a Message.
     */
    DATE //сообщение с датой, классический разделитель сообщений между разными днями
}
