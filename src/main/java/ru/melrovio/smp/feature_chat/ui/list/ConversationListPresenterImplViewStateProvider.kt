/*
 * Supplies Moxy with ConversationListView$$State as this presenter's view state, which holds the
 * commands sent through viewState.
 */
package ru.melrovio.smp.feature_chat.ui.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ConversationListPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConversationListView$$State`()
    }
}
