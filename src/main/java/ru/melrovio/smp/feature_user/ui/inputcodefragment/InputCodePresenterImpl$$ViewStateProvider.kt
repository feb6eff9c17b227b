/*
 * Supplies a new InputCodeView$$State each time Moxy asks this presenter for its view state.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `InputCodePresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InputCodeView$$State`()
}
