package ru.melrovio.smp.feature_user.ui.inputcodefragment

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.core.ui.base.BaseView

/**
 * Every method except navigateToNextScreen uses AddToEndSingle, so a view that attaches later
 * receives only the latest call of each such method.
 */
interface InputCodeView : BaseView {
    @AddToEndSingle
    fun setWelcomeYourEmail()

    @AddToEndSingle
    fun setWelcomeGivenEmail()

    @OneExecution
    fun navigateToNextScreen()

    @AddToEndSingle
    fun showLoading(value: Boolean)

    @AddToEndSingle
    fun showErrorDialog(ex: Throwable)

    @AddToEndSingle
    fun codeResent()

    @AddToEndSingle
    fun codeNotResent()

    /**
     * Receives whole seconds left, not milliseconds.
     */
    @AddToEndSingle
    fun timerProgress(millisUntilFinished: Int)

    @AddToEndSingle
    fun timerEnded()

    @AddToEndSingle
    fun timerExpired()

    @AddToEndSingle
    fun timerInvalidate()

    @AddToEndSingle
    fun attemptsLimitReached(errorMessage: String?)

    @AddToEndSingle
    fun attemptsLimitNotReached()
}
