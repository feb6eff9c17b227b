/*
 * Supplies the MVP view state object for HtmlListPresenter.
 */
package sib.melrovio.ru.feature_list_html.presentation.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import sib.melrovio.ru.feature_list_html.presentation.view.`IHtmlListView$$State`

open class `HtmlListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new IHtmlListView$$State on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IHtmlListView$$State`()
    }
}
