/*
 * Supplies Moxy with a new ServiceActivityView$$State each time a view state is requested for
 * ServiceActivityPresenterImpl.
 */
package com.example.feature_service.ui.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServiceActivityPresenterImpl$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ServiceActivityView$$State`()
    }
}
