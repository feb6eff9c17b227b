/*
 * Moxy view state for ServiceActivityView, through which the presenter reaches the view.
 */
package com.example.feature_service.ui.base

import moxy.viewstate.MvpViewState

class `ServiceActivityView$$State` :
    MvpViewState<ServiceActivityView>(), ServiceActivityView
