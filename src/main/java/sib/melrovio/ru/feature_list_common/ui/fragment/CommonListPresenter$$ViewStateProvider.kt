/*
 * Supplies the presenter's view state: each getViewState call builds and returns a new
 * `ICommonListView$$State`.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `CommonListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ICommonListView$$State`()
}
