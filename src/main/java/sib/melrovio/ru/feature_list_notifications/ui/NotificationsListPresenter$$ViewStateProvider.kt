package sib.melrovio.ru.feature_list_notifications.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives each presenter a new INotificationsListView$$State as its view state.
 */
open class `NotificationsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `INotificationsListView$$State`()
}
