/*
 * Puts RxJava sources on worker schedulers: work subscribes on the IO or computation pool and
 * results arrive on the Android main thread, with optional mapping in between. Some variants log
 * errors with Timber. The dispose helpers register a Disposable with AutoDisposable under the
 * lifecycle event at which it should be disposed.
 */
package ru.melrovio.smp.core.util.extension

import androidx.lifecycle.Lifecycle

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ru.melrovio.smp.core.rx.AutoDisposable

import timber.log.Timber

/**
 * Unlike the Cpu variants, this one does not log errors.
 */
inline fun Completable.performOnIO(): Completable = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

/**
 * doOnError only logs; the error still reaches the subscriber.
 */
inline fun Completable.performOnCpu(): Completable = this
    .subscribeOn(Schedulers.computation())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnError { Timber.e(it) }

inline fun <T : Any> Single<T>.performOnIO(): Single<T> = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

/**
 * onMap runs on the computation pool, not on IO or the main thread, so it must not touch views.
 */
inline fun <T : Any, R : Any> Single<T>.performOnIO(crossinline onMap: (T) -> R): Single<R> = this
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.computation())
    .map { onMap(it) }
    .observeOn(AndroidSchedulers.mainThread())
    .doOnError { Timber.e(it) }

/**
 * Since subscription is on the computation pool, onMap runs there too; only delivery moves to the
 * main thread.
 */
inline fun <T : Any, R : Any> Single<T>.performOnCpu(crossinline onMap: (T) -> R): Single<R> = this
    .subscribeOn(Schedulers.computation())
    .map { onMap(it) }
    .observeOn(AndroidSchedulers.mainThread())
    .doOnError { Timber.e(it) }

inline fun <T : Any> Single<T>.performOnCpu(): Single<T> = this
    .subscribeOn(Schedulers.computation())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnError { Timber.e(it) }

inline fun <T : Any> Observable<T>.performOnIO(): Observable<T> = this
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())


fun Disposable.disposeOnDestroy(autoDisposable: AutoDisposable) {
    autoDisposable.add(Lifecycle.Event.ON_DESTROY, this)
}

fun Disposable.disposeOnPause(autoDisposable: AutoDisposable) {
    autoDisposable.add(Lifecycle.Event.ON_PAUSE, this)
}

fun Disposable.disposeOnStop(autoDisposable: AutoDisposable) {
    autoDisposable.add(Lifecycle.Event.ON_STOP, this)
}

fun Disposable.disposeOnAny(autoDisposable: AutoDisposable) {
    autoDisposable.add(Lifecycle.Event.ON_ANY, this)
}
