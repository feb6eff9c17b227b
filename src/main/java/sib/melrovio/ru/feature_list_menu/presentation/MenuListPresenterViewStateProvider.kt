/*
 * Tells Moxy which view-state object MenuListPresenter uses, creating a new IMenuListView$$State
 * on every call.
 */
package sib.melrovio.ru.feature_list_menu.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MenuListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IMenuListView$$State`()
    }
}
