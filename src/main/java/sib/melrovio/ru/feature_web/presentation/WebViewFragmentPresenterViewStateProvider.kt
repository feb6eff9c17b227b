/*
 * Returns a new WebViewFragmentView$$State on each getViewState call, giving Moxy the
 * command-queueing view state.
 */
package sib.melrovio.ru.feature_web.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WebViewFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WebViewFragmentView$$State`()
    }
}
