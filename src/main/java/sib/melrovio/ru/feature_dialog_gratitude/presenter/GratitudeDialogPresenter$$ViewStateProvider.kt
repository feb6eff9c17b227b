package sib.melrovio.ru.feature_dialog_gratitude.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy resolves this provider by its generated name
class `GratitudeDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call makes a new state object, which keeps view commands to replay on reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IGratitudeDialogView$$State`()
    }
}
