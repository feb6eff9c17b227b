/*
 * Gives SplashPresenterImpl a new SplashView state object to queue view commands through.
 */
package ru.melrovio.smp.feature_splash.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenterImpl$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashView$$State`()
    }
}
