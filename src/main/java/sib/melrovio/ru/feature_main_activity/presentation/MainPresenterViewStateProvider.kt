/*
 * Gives Moxy a new IMainView$$State for the main presenter, so each presenter gets its own command
 * queue.
 */
package sib.melrovio.ru.feature_main_activity.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IMainView$$State`()
    }
}
