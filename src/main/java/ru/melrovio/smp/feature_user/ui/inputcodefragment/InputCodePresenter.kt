/*
 * Contract the fragment drives: it reads email, forwards pin entry, resend clicks and resume or
 * pause events, and cancels or invalidates the timer, while concrete subclasses implement the
 * timer, attempt and resend logic.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class InputCodePresenter : BasePresenter<InputCodeView>() {
    abstract val email: String
    abstract fun resendCode()
    abstract fun requestToken(pin: String)
    abstract fun handleCodeEnter(success: Boolean, errorMessage: String? = null)
    abstract fun putZeroAttempt()
    abstract fun handleCodeResending(isResend: Boolean)
    abstract fun timerCreate(count: Long)
    abstract fun cancelTimer()
    abstract fun timerProcessExpired(timeAlive: Long)
    abstract fun timerInvalidate()
    abstract fun sendDataOnViewCreated()
    abstract fun requireNewLaunch(): Boolean
    abstract fun fragmentOnResume()
    abstract fun fragmentOnPause()
}
