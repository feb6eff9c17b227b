/*
 * Screen contract whose one command shows the error dialog.
 */
package ru.melrovio.smp.feature_splash.ui

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.melrovio.smp.core.ui.base.BaseView

interface SplashView : BaseView{

    /**
     * Only the latest such command is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun handleErrorWithDialog()
}
