/*
 * Base Moxy presenter that gathers RxJava subscriptions through addDisposable and disposes of them
 * all when the presenter is destroyed.
 */
package ru.melrovio.smp.core.ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.MvpPresenter

abstract class BasePresenter<V : BaseView> : MvpPresenter<V>() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()

        unsubscribe()
    }

    fun addDisposable(disposable: Disposable) = compositeDisposable.add(disposable)

    /**
     * clear() disposes of every held subscription but keeps the container usable for later
     * additions.
     */
    open fun unsubscribe() {
        compositeDisposable.clear()
    }

}
