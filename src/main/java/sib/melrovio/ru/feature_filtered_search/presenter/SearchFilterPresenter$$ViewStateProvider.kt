/*
 * Gives Moxy a new ISearchFilterView$$State to act as the viewState of SearchFilterPresenter.
 */
package sib.melrovio.ru.feature_filtered_search.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SearchFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ISearchFilterView$$State`()
}
