/*
 * Subscribes to the splash use case and turns any failure into the error dialog through the view
 * state. Logout requests go straight to the use case.
 */
package ru.melrovio.smp.feature_splash.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_splash.domain.SplashUseCase
import timber.log.Timber

@InjectViewState
class SplashPresenterImpl @Inject constructor(
    private val splashUseCase: SplashUseCase
) : SplashPresenter() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * clear disposes the held subscriptions but keeps the container usable for later additions.
     */
    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun handleEntryPoint() {

        // Each call, including a dialog retry, adds a new subscription. On success it only logs.
        addDisposable(splashUseCase.startSplash().performOnIO().subscribe({
            Timber.i("SplashScreen completed")
        }, {
            // This goes through the view state, so the command is queued and replayed if no view
            // is attached yet.
            viewState.handleErrorWithDialog()
            it.printStackTrace()
            Timber.e("SplashScreen error: ${it.cause},${it.message}")
        }))


    }

    override fun onCheckAuthFailure() {
        splashUseCase.onCheckAuthFailure()
    }


}
