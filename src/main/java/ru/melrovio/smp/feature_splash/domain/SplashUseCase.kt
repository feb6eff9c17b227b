/*
 * Contract for the splash flow: a Completable start step and an auth-failure handler.
 */
package ru.melrovio.smp.feature_splash.domain

import io.reactivex.rxjava3.core.Completable

interface SplashUseCase {

    fun startSplash(): Completable
    fun onCheckAuthFailure()

}
