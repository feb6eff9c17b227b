/*
 * Gives Moxy the view state for ProjectViewerPresenter by creating a new IProjectViewerView$$State
 * on each getViewState call.
 */
package sib.melrovio.ru.feature_viewer_project.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProjectViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IProjectViewerView$$State`()
    }
}
