/*
 * Declares the operations on one conversation: binding it to a conversation and user, loading it
 * and its messages, sending, marking it read, periodic update streams and avatar or profile
 * clicks.
 */
package ru.melrovio.smp.feature_chat.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.Message

interface ConversationUseCase {

    fun startPeriodicMessageUpdater() : Observable<MessagePeriodicWrapper>
    fun startPeriodicConversationUpdater(): Observable<Pair<Conversation, List<MessageWrapper>>>

    fun sendMessageLocal(text: String): Single<Pair<Message, List<MessageWrapper>>>
    fun sendMessageLocal(message: Message): Single<Pair<Message, List<MessageWrapper>>>
    fun sendMessageRemote(message: Message): Single<List<MessageWrapper>>


    /**
     * The other methods take no conversation or user id, so they depend on the state an
     * implementation keeps from this call.
     */
    fun init(conversationId: String, userId: String): Boolean

    fun getConversation() : Single<Conversation>

    fun getMessages() : Single<List<MessageWrapper>>

    fun markConversationAsRead() : Single<Pair<String, Boolean>>


    /** ACTION ON AVATAR **/
    fun onClickOnAvatar()

    /** ACTION ON PROFILE **/
    fun onClickOnProfile()
}
