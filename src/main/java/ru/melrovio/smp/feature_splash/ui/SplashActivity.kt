/*
 * Shows the splash layout, waits three seconds, then asks the presenter to start the entry flow.
 * The presenter is created through SplashComponent and placed in the presenter field by the
 * library. On failure, the presenter's view state calls back into the error dialog, which offers
 * retry, close or logout.
 */
package ru.melrovio.smp.feature_splash.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import kotlin.system.exitProcess
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.melrovio.smp.core.util.DialogUtils
import ru.melrovio.smp.core.tools.UITools
import ru.melrovio.smp.feature_splash.R
import ru.melrovio.smp.feature_splash.di.SplashComponent

class SplashActivity : MvpAppCompatActivity(R.layout.activity_splash), SplashView {

    @Suppress("EXPERIMENTAL_API_USAGE")
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    /**
     * A main-looper handler makes the delayed entry call run on the UI thread. onDestroy clears
     * it.
     */
    private val delayForSplash = Handler(Looper.getMainLooper())

    /**
     * Builds a new component on each call, injects this activity into it, then returns that
     * component's scoped presenter.
     */
    @ProvidePresenter
    fun providePresenter(): SplashPresenter =
        SplashComponent
            .build()
            .also { it.inject(this) }
            .getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delay is SPLASH_TIME_OUT, 3000 ms, so the entry flow starts three seconds after
        // creation.
        delayForSplash.postDelayed(
            {
                presenter.handleEntryPoint()
                with(UITools) { setStatusBarTextColorLightIfMIUI(false) }
            },
            SPLASH_TIME_OUT
        )
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so the delayed entry call cannot fire on a
        // destroyed activity.
        delayForSplash.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val SPLASH_TIME_OUT: Long = 3000
    }

    override fun handleErrorWithDialog() {

        val title = getString(R.string.dialog_error_title)
        val message = getString(R.string.message_error_internet_subtitle)


        // Retry reruns the entry flow, close finishes and exits the process with code 0, and
        // logout reports an auth failure. cancelable is passed as false.
        DialogUtils.createDialog(
            context = this,
            title = title,
            message = message,
            negativeButtonTitle = getString(R.string.button_retry_title),
            negativeButtonAction = { presenter.handleEntryPoint() },
            positiveButtonTitle = getString(R.string.button_close_title),
            positiveButtonAction = {
                finish()
                exitProcess(0)
            },
            neutralButtonTitle = getString(R.string.button_logout_title),
            neutralButtonAction = { presenter.onCheckAuthFailure() },
            cancelable = false
        ).show()

    }

}
