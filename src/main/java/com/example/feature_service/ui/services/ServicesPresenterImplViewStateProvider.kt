/*
 * Supplies Moxy with a new ServicesView$$State whenever ServicesPresenterImpl needs a view state.
 */
package com.example.feature_service.ui.services

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServicesPresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ServicesView$$State`()
    }
}
