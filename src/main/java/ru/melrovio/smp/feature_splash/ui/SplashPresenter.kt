/*
 * Abstract presenter for SplashView exposing the entry flow and auth-failure actions.
 */
package ru.melrovio.smp.feature_splash.ui

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class SplashPresenter : BasePresenter<SplashView>() {

    abstract fun handleEntryPoint()
    abstract fun onCheckAuthFailure()

}
