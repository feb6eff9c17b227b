/*
 * Declares the calls a conversation screen accepts from its presenter, on top of those inherited
 * from BaseView. Each annotation picks the Moxy strategy that decides whether a call is kept for
 * replay to a view that attaches later, or is delivered once and then dropped.
 */
package ru.melrovio.smp.feature_chat.ui.conversation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.feature_chat.data.models.Icon
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.ui.base.BaseView

interface ConversationView : BaseView{

    /**
     * AddToEndSingle keeps only the latest call of the method for replay, so a recreated view gets
     * just the last list passed.
     */
    @AddToEndSingle
    fun showMessages(lisOfMessages: List<MessageWrapper>)
    @AddToEndSingle
    fun updateConversations(lisOfMessages: List<MessageWrapper>)
    @AddToEndSingle
    fun showErrorGetData()
    @OneExecution
    fun setLoadingContent(isLoading: Boolean)
    @AddToEndSingle
    fun closeScreenWithError()
    @AddToEndSingle
    fun setLoadingPage(isLoading: Boolean)
    @OneExecution
    fun turnOffPageLoading()
    @AddToEndSingle
    fun updateNewMessageCounter(count: Int)
    @AddToEndSingle
    fun setToolbarInfo(icon: Icon?, title: String)
    @AddToEndSingle
    fun setFinishResult(isSuccess: Boolean, conversationId: String)
    @OneExecution
    fun switchLoadingInit(show: Boolean)
    @AddToEndSingle
    fun showErrorLoadConversation()
    @AddToEndSingle
    fun clearNewMessageField()
    @OneExecution
    fun turnOffPageLoadingTemporary()
}
