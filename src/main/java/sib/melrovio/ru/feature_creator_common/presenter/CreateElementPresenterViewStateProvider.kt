/*
 * Provides the view state, `ICreateElementView$$State`, that holds CreateElementPresenter's view
 * commands for its view.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CreateElementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICreateElementView$$State`()
    }
}
