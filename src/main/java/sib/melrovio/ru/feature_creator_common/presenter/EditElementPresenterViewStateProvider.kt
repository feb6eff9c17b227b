/*
 * Supplies the presenter's view state, returning a new ICreateElementView$$State each time
 * getViewState is called.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `EditElementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICreateElementView$$State`()
    }
}
