/*
 * Gives Moxy a new WebViewActivityView$$State each time it asks, serving as the presenter's
 * viewState.
 */
package sib.melrovio.ru.feature_web.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WebViewActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WebViewActivityView$$State`()
    }
}
