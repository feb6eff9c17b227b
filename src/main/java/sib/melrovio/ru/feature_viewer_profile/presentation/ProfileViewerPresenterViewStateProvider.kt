/*
 * Supplies a new IProfileViewerView$$State as the view state for ProfileViewerPresenter's view
 * commands.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfileViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IProfileViewerView$$State`()
}
