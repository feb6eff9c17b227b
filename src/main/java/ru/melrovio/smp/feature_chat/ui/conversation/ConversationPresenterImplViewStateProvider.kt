/*
 * Supplies a new ConversationView$$State as the view state for ConversationPresenterImpl.
 */
package ru.melrovio.smp.feature_chat.ui.conversation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConversationPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `ConversationView$$State`()
  }
}
