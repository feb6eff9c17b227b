/*
 * Base for Moxy presenters that run Rx work and keep every registered subscription in one
 * CompositeDisposable, which is cleared on destroy. The action helpers wrap a lambda in a lazy
 * Completable scheduled on the main, computation or io thread, and they log errors with Timber.
 * The onSubscribe extensions observe results on the main thread and send errors to Timber unless a
 * handler is given. They then register the disposable and return whether it was added. The
 * source-first overloads only forward to those extensions.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import com.arellomobile.mvp.MvpPresenter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseView

import timber.log.Timber

abstract class BasePresenter<TView : IBaseView> : MvpPresenter<TView>(), IBasePresenter {
    private val compositeDisposable = CompositeDisposable()

    /**
     * This returns add's Boolean, which is false when the container is already disposed; that is
     * why every onSubscribe helper returns Boolean.
     */
    fun Disposable.addDisposableResult() = compositeDisposable.add(this)

    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so later adds
     * still work.
     */
    override fun clearDisposables() = compositeDisposable.clear()

    override fun onDestroy() {
        super.onDestroy()
        // Pending Rx work is cancelled here, so its callbacks stop reaching viewState after
        // destroy.
        clearDisposables()
    }

    /**
     * Runs onAction on the main thread and returns whether the subscription was registered.
     */
    fun subscribeOnMainThread(onAction: () -> Unit): Boolean = actionOnMainThread(onAction).onSubscribe()

    protected fun actionOnMainThread(onAction: () -> Unit): Completable {
        return Completable.fromAction(onAction)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnError(Timber::e)
    }

    /**
     * Nothing runs until the Completable is subscribed, for example through onSubscribe.
     */
    protected fun actionOnCpu(onAction: () -> Unit): Completable {
        return Completable
            .fromAction(onAction)
            .subscribeOn(Schedulers.computation())
            .doOnError(Timber::e)
    }

    protected fun actionOnIo(onAction: () -> Unit): Completable {
        return Completable
            .fromAction(onAction)
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
    }

    /**
     * Observing on the main thread lets onSuccess touch the view; errors are only logged.
     */
    protected fun <T> Single<T>.onSubscribe(onSuccess: ((T) -> Unit)): Boolean {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, Timber::e)
            .addDisposableResult()
    }

    protected fun <T> Observable<T>.onSubscribe(onNext: ((T) -> Unit)): Boolean {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onNext(it)
                },
                Timber::e
            )
            .addDisposableResult()
    }

    /**
     * A null onError falls back to Timber logging; a call with only onNext resolves to the
     * one-argument overload above.
     */
    protected fun <T> Observable<T>.onSubscribe(
        onNext: ((T) -> Unit),
        onError: ((Throwable) -> Unit)? = null
    ): Boolean {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onNext(it)
                },
                onError ?: Timber::e
            )
            .addDisposableResult()
    }

    /**
     * The default no-op onComplete lets a caller just run a Completable and register it.
     */
    protected fun Completable.onSubscribe(onComplete: (() -> Unit) = {}): Boolean {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onComplete, Timber::e)
            .addDisposableResult()
    }

    /**
     * The same subscriptions with the source passed first, as in onSubscribe(single) { ... }.
     */
    @JvmName("onSubscribeSingle")
    protected fun <T> onSubscribe(single: Single<T>, onNext: ((T) -> Unit)): Boolean =
        single.onSubscribe(onNext)

    /**
     * Each source-first overload compiles to the same JVM signature as its extension twin, so
     * JvmName gives it a distinct name.
     */
    @JvmName("onSubscribeObservable")
    protected fun <T> onSubscribe(observable: Observable<T>, onNext: ((T) -> Unit)): Boolean =
        observable.onSubscribe(onNext)

    @JvmName("onSubscribeObservableWithError")
    protected fun <T> onSubscribe(
        observable: Observable<T>,
        onNext: ((T) -> Unit),
        onError: ((Throwable) -> Unit)
    ): Boolean = observable.onSubscribe(onNext, onError)

    /**
     * With the default onComplete, completion does nothing, and only errors are logged.
     */
    @JvmName("onSubscribeCompletable")
    protected fun onSubscribe(completable: Completable, onComplete: (() -> Unit) = {}): Boolean =
        completable.onSubscribe(onComplete)
}
