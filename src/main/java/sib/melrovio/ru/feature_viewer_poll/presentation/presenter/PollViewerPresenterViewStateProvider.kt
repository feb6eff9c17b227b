/*
 * Supplies the view state for PollViewerPresenter, returning a new IPollActivity$$State on each
 * getViewState call.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import sib.melrovio.ru.feature_viewer_poll.presentation.view.`IPollActivity$$State`

class `PollViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IPollActivity$$State`()
    }
}
