/*
 * Supplies a new IHtmlViewerView$$State each time Moxy requests a view state for
 * HtmlViewerPresenter.
 */
package sib.melrovio.ru.feature_viewer_html.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `HtmlViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IHtmlViewerView$$State`()

    }
}
