/*
 * Gives Moxy a fresh IGenericViewerView$$State each time a view state is requested for
 * GenericViewerPresenter.
 */
package sib.melrovio.ru.feature_viewer_generic.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GenericViewerPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IGenericViewerView$$State`()
    }
}
