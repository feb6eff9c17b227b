/*
 * Drives the code-entry screen. It sends the user's email and typed pin through InputCodeUseCase,
 * counts wrong entries and runs a resend countdown, reporting every outcome through viewState.
 * Use-case calls run via performOnIO, and their disposables go to addDisposable. Their results
 * feed handleCodeEnter or handleCodeResending. The countdown is a CountDownTimer rebuilt by
 * timerProcessExpired. fragmentOnPause and fragmentOnResume work as a pair: pause stores a
 * wall-clock stamp in timerDateTime, and resume turns it into elapsed time to shorten or end the
 * countdown. newLaunch is set by sendDataOnViewCreated and cleared on pause, and it decides
 * whether resume starts afresh.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import android.os.CountDownTimer
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_user.domain.InputCodeUseCase

class InputCodePresenterImpl @Inject constructor(
    private val inputCodeUseCase: InputCodeUseCase,
    private val args: Args
) : InputCodePresenter() {

    companion object {
        /**
         * The third wrong code triggers attemptsLimitReached; the first two give
         * attemptsLimitNotReached.
         */
        const val INPUT_CODE_ATTEMPTS_COUNT = 3
        /**
         * 30 000 ms, the full countdown and the ceiling under which onTick reports progress.
         */
        const val EXPIRED_TIMER_MILLIS = 30L * 1000L
        const val EXPIRED_TIMER_SHOWN_COUNTER_AFTER = 0
    }

    /**
     * True from sendDataOnViewCreated until the next fragmentOnPause, so the first resume after
     * view creation resets attempts and starts a full timer.
     */
    private var newLaunch: Boolean = false

    /**
     * Holds a wall-clock stamp after pause, then the paused duration in ms once
     * timerProcessExpired runs on resume.
     */
    private var timerDateTime: Long = 0
    /**
     * Last remaining time seen by onTick; 0 until the first tick.
     */
    private var timerMillisUntilFinish: Long = 0
    private var codeEnterAttempts = 0

    private var expiredTimer: CountDownTimer? = null

    override fun sendDataOnViewCreated() {
        newLaunch = true
        if (email.isNotBlank()) {
            viewState.setWelcomeGivenEmail()
        } else {
            viewState.setWelcomeYourEmail()
        }
    }

    override fun requestToken(pin: String) {
        viewState.showLoading(true)
        inputCodeUseCase.requestToken(args.userEmail, pin)
            .performOnIO()
            .doOnSubscribe { viewState.showLoading(true) }
            .subscribeBy(
                onComplete = {
                    viewState.showLoading(false)
                    handleCodeEnter(true)
                },
                onError = {
                    viewState.showLoading(false)
                    handleCodeEnter(false, it.message)
                }
            ).let { addDisposable(it) }
    }

    override fun resendCode() {
        viewState.showLoading(true)
        inputCodeUseCase.resendCode(args.userEmail)
            .performOnIO()
            .doOnSubscribe { viewState.showLoading(true) }
            .subscribeBy(
                onComplete = {
                    viewState.showLoading(false)
                    handleCodeResending(true)
                },
                onError = {
                    viewState.showLoading(false)
                    handleCodeResending(false)
                    viewState.showErrorDialog(it)
                }
            ).let { addDisposable(it) }
    }

    override fun handleCodeEnter(success: Boolean, errorMessage: String?) {
        if (success) {
            viewState.navigateToNextScreen()
        } else {
            handleCodeIncorrect(errorMessage)
        }
    }

    private fun handleCodeIncorrect(errorMessage: String?) {
        // Only putZeroAttempt clears this count, so wrong codes accumulate across calls until a
        // resend or a fresh launch.
        codeEnterAttempts++
        if (codeEnterAttempts >= INPUT_CODE_ATTEMPTS_COUNT) {
            viewState.attemptsLimitReached(errorMessage)
        } else {
            viewState.attemptsLimitNotReached()
        }
    }

    override fun handleCodeResending(isResend: Boolean) {
        if (isResend) {
            timerInvalidate()
            viewState.codeResent()
        } else {
            viewState.codeNotResent()
        }
    }

    override fun putZeroAttempt() {
        codeEnterAttempts = 0
    }

    override fun timerProcessExpired(timeAlive: Long) {
        if (timeAlive == 0L) {
            timerCreate(EXPIRED_TIMER_MILLIS)
        } else {
            // For example, pausing with 20 000 ms left and resuming 5 000 ms later makes
            // timerDateTime 5 000 and starts a 15 000 ms timer; after 25 000 ms away the countdown
            // ends at once instead.
            timerDateTime = System.currentTimeMillis() - timeAlive
            if (timerDateTime < timerMillisUntilFinish) {
                timerCreate(timerMillisUntilFinish - timerDateTime)
            } else {
                viewState.timerEnded()
                timerExpired()
            }
        }
    }

    override fun timerCreate(count: Long) {
        object : CountDownTimer(count, 1000L) {
            override fun onTick(millisUntilFinish: Long) {
                // Integer division truncates, so 14 999 ms shows as 14. Counts passed from this
                // class never exceed EXPIRED_TIMER_MILLIS, so for them the check always holds.
                if (millisUntilFinish <= EXPIRED_TIMER_MILLIS) {
                    viewState.timerProgress((millisUntilFinish / 1000L).toInt())
                }
                timerMillisUntilFinish = millisUntilFinish
            }

            override fun onFinish() {
                timerExpired()
            }
        }.also {
            it.start()
            expiredTimer = it
        }
    }

    /**
     * The old timer is cancelled before timerProcessExpired(0) starts a fresh 30 s one, and
     * attempts reset, so a resent code gets a full new limit.
     */
    override fun timerInvalidate() {
        expiredTimer?.cancel()
        timerProcessExpired(0)
        putZeroAttempt()
        viewState.timerInvalidate()
    }

    private fun timerExpired() {
        expiredTimer?.cancel()
        viewState.timerExpired()
    }

    override fun fragmentOnResume() {
        if (newLaunch) {
            putZeroAttempt()
            timerProcessExpired(0)
        } else {
            timerProcessExpired(timerDateTime)
        }
    }

    override fun fragmentOnPause() {
        newLaunch = false
        expiredTimer?.cancel()
        // fragmentOnResume reads this stamp back through timerProcessExpired(timerDateTime).
        timerDateTime = System.currentTimeMillis()
    }

    override val email: String get() {
        return args.userEmail
    }

    override fun requireNewLaunch(): Boolean {
        return newLaunch
    }

    override fun cancelTimer() {
        expiredTimer?.cancel()
    }

    data class Args(
        val userEmail: String
    )
}
