/*
 * Supplies Moxy with the view-state factory for CommunicationServicePresenter, returning a fresh
 * CommunicationServiceView$$State each time one is requested.
 */
package sib.melrovio.ru.feature_communication_service.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CommunicationServicePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CommunicationServiceView$$State`()
    }
}
