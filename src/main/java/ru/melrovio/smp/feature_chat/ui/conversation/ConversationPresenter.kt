/*
 * Defines what a conversation screen presenter offers its ConversationView: setup from
 * conversation and user ids, message loading and paging, periodic updates, marking as read,
 * sending and resending, and avatar or profile clicks.
 */
package ru.melrovio.smp.feature_chat.ui.conversation

import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.ui.base.BasePresenter

abstract class ConversationPresenter : BasePresenter<ConversationView>() {
  abstract fun init(conversationId: String, userId: String)
  abstract fun getMessages(isInitialLoad: Boolean)
  abstract fun startPeriodicMessageUpdater()
  abstract fun startPeriodicConversationUpdater()
  abstract fun markConversationAsRead()
  abstract fun sendNewMessage(text: String)
  abstract fun resendMessage(messageWrapper: MessageWrapper)
  abstract fun onClickOnAvatar()
  abstract fun onClickOnProfile()
}
