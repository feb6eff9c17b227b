/*
 * Supplies a new SplashView state object that records and replays view commands for the presenter.
 */
package ru.melrovio.smp.feature_splash.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashView$$State`()
    }
}
