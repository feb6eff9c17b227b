/*
 * Gives Moxy a new AuthView$$State, the command buffer between AuthPresenterImpl and the views
 * attached to it.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AuthPresenterImpl$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthView$$State`()
    }

}
