/*
 * Supplies a fresh state object for the presenter's view interface whenever the MVP library asks
 * for one.
 */
package sib.melrovio.ru.feature_viewer_common_element.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CommonElementViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ICommonElementViewerView$$State`()
}
