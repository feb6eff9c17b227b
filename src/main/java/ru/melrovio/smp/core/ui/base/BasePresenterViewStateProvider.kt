package ru.melrovio.smp.core.ui.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider"
open class `BasePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new state per call; BaseView declares no commands to replay.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `BaseView$$State`()
}
