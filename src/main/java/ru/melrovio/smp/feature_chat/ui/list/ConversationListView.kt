/*
 * Declares the commands of the conversation list screen and gives each a Moxy strategy. Results
 * marked AddToEndSingle are kept and replayed to a view that attaches again. Loading toggles
 * marked OneExecution are delivered only once.
 */
package ru.melrovio.smp.feature_chat.ui.list

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.ui.base.BaseView

interface ConversationListView: BaseView {

    @AddToEndSingle
    fun showConversations(listOfConversation: List<Conversation>)

    @AddToEndSingle
    fun updateConversations(listOfConversation: List<Conversation>)

    @AddToEndSingle
    fun showErrorGetData()

    @AddToEndSingle
    fun showEmptyState()

    @OneExecution
    fun setLoadingContent(isLoading: Boolean)

    @OneExecution
    fun setLoadingPage(isLoading: Boolean)

    @OneExecution
    fun turnOffPageLoading()

    @OneExecution
    fun turnOffPageLoadingTemporary()

}
