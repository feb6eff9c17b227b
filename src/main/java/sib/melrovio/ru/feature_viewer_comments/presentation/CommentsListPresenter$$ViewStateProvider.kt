/*
 * Gives Moxy a new ICommentsView$$State on each call, which the list presenter uses as its
 * viewState.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Создает ViewState по запросу презентера
 */
class `CommentsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ICommentsView$$State`()
}
