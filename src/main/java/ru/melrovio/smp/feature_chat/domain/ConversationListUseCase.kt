/*
 * Declares the contract for loading conversations, streaming periodic conversation updates and
 * updating one conversation's message count.
 */
package ru.melrovio.smp.feature_chat.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.melrovio.smp.feature_chat.data.models.Conversation

interface ConversationListUseCase {

    fun startPeriodicConversationUpdater() : Observable<ConversationWrapper>

    fun getConversations() : Single<List<Conversation>>

    /**
     * Returns the whole conversation list afterwards, not just the changed conversation.
     */
    fun updateConversationMessageCount(conversationId: String) : Single<List<Conversation>>
}
