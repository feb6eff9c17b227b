/*
 * Supplies the view state for PersonViewerPresenter by returning a new IPersonViewerView$$State
 * each time.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PersonViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IPersonViewerView$$State`()
}
