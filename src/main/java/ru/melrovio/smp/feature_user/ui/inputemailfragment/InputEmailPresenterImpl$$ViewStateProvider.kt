/*
 * Supplies Moxy with the view state for the presenter, returning a new InputEmailView$$State on
 * each getViewState call.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InputEmailPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InputEmailView$$State`()
    }
}
