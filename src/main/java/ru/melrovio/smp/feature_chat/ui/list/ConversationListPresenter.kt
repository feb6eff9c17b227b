/*
 * Defines the conversation list presenter's operations: initial or paged loading, periodic
 * background refresh, and refreshing one conversation's unread count.
 */
package ru.melrovio.smp.feature_chat.ui.list

import ru.melrovio.smp.feature_chat.ui.base.BasePresenter

abstract class ConversationListPresenter: BasePresenter<ConversationListView>() {

    abstract fun getConversations(isInitialLoad: Boolean)
    abstract fun startPeriodicConversationUpdater()
    abstract fun updateConversationMessageCount(conversationId: String)

}
