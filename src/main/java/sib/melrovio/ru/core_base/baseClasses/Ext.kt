/*
 * Extension functions that pick the scheduler for RxJava 2 work and the scheduler that receives
 * results, defaulting to the io or computation pool for work and the Android main thread for
 * delivery. The CPU variants and onMap also log errors with Timber before passing them downstream.
 * The as* helpers turn any value into a stream of its wrap() result, and asSingleRx3 builds an
 * RxJava 3 Single instead.
 */
package sib.melrovio.ru.core_base.baseClasses

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melrovio.smp.core.rx.RxWrapper
import ru.melrovio.smp.core.rx.wrap
import timber.log.Timber

 /**
  * Subscription work runs on io by default; emissions and errors are handed to the main thread by
  * observeOn.
  */
 fun <T> Observable<T>.applySchedulers(
  subscribeScheduler: Scheduler = Schedulers.io(),
  observeScheduler: Scheduler = AndroidSchedulers.mainThread()
): Observable<T> =
  subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)

 fun <T> Single<T>.applySchedulers(
     subscribeScheduler: Scheduler = Schedulers.io(),
     observeScheduler: Scheduler = AndroidSchedulers.mainThread()
):  Single<T> =
  subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)

 /**
  * doOnError sits after observeOn, so the error is logged on the observe scheduler and still
  * reaches the subscriber.
  */
 fun <T> Single<T>.performOnCpu(
  subscribeScheduler: Scheduler = Schedulers.computation(),
  observeScheduler: Scheduler = AndroidSchedulers.mainThread()
):  Single<T> =
  subscribeOn(subscribeScheduler)
    .observeOn(observeScheduler).doOnError(Timber::e)


 fun Completable.applySchedulers(
     subscribeScheduler: Scheduler = Schedulers.io(),
     observeScheduler: Scheduler = AndroidSchedulers.mainThread()
): Completable =
  subscribeOn(subscribeScheduler)
    .observeOn(observeScheduler)

/**
 * Takes no parameters: the computation pool and the main thread are fixed.
 */
fun Completable.performOnCpu(): Completable =
  subscribeOn(Schedulers.computation())
    .observeOn(AndroidSchedulers.mainThread()).doOnError(Timber::e)


 fun <T> Maybe<T>.applySchedulers(
     subscribeScheduler: Scheduler = Schedulers.io(),
     observeScheduler: Scheduler = AndroidSchedulers.mainThread()
):  Maybe<T> =
  subscribeOn(subscribeScheduler)
    .observeOn(observeScheduler)

 /**
  * map sits upstream of observeOn, so onMap runs on subscribeScheduler; an exception thrown inside
  * it becomes onError, which is logged and then delivered on observeScheduler.
  */
 fun <T,R> Single<T>.onMap(
  subscribeScheduler: Scheduler = Schedulers.computation(),
  observeScheduler: Scheduler = AndroidSchedulers.mainThread(),
  onMap: (T) -> R
): Single<R> =
  this.subscribeOn(subscribeScheduler)
    .map { onMap(it) }
    .observeOn(observeScheduler).doOnError(Timber::e)


 /**
  * Single.just runs wrap() when asSingle is called, so subscribeOn only moves the subscription to
  * computation, not the wrapping.
  */
 fun <T> T.asSingle() : Single<RxWrapper<T>>
  = Single.just(this.wrap()).subscribeOn(Schedulers.computation()).doOnError(Timber::e)

 fun <T> T.asSingleRx3(scheduler: io.reactivex.rxjava3.core.Scheduler =
                         io.reactivex.rxjava3.schedulers.Schedulers.computation())
   : io.reactivex.rxjava3.core.Single<RxWrapper<T>>
  = io.reactivex.rxjava3.core.Single.just(this.wrap()).subscribeOn(scheduler).doOnError(Timber::e)

 /**
  * Unlike asSingle, wrap() runs inside fromAction, so both it and onAction run at subscribe time
  * on the computation pool.
  */
 fun <T> T.asCompletable( onAction: (RxWrapper<T>) -> Unit): Completable
    = Completable.fromAction { onAction(this.wrap()) }.subscribeOn(Schedulers.computation()).doOnError(Timber::e)
