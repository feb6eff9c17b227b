/*
 * Supplies the view state for PollAnswersListPresenter, returning a new
 * IPollAnswersListView$$State on each getViewState call.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import sib.melrovio.ru.feature_viewer_poll.presentation.view.`IPollAnswersListView$$State`

class `PollAnswersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IPollAnswersListView$$State`()
    }
}
