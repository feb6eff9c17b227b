package ru.melrovio.smp.feature_chat.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melrovio.smp.feature_chat.data.models.Conversation

interface ConversationRepository {
    fun getConversations(
        direction: SearchDirection,
        timestamp: Long,
        pageSize: Int
    ): Single<List<Conversation>>

    fun clearCache() : Completable
    fun markConversationAsRead(conversationId: String) : Single<Boolean>
    /**
     * When isUserDirect is true, id is matched against participants and the conversation that
     * participant belongs to is returned.
     */
    fun getConversation(id : String, isUserDirect : Boolean) : Single<Conversation>
    fun getConversationsCounter() : Single<Int>
}
