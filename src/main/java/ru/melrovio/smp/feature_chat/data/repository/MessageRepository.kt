package ru.melrovio.smp.feature_chat.data.repository

import io.reactivex.rxjava3.core.Single
import ru.melrovio.smp.feature_chat.data.models.Message

interface MessageRepository {
    /**
     * Takes the same SearchDirection, timestamp and pageSize paging arguments as
     * ConversationRepository.getConversations.
     */
    fun getMessages(
        conversationId: String,
        direction: SearchDirection,
        timestamp: Long,
        pageSize: Int
    ) : Single<List<Message>>

    fun sendMessage(message: Message) : Single<Message>

    fun saveMessageLocally(message: Message) : Single<Message>
}
