/*
 * Contract for the code-entry step: resending a code for an email, exchanging email and pin for a
 * token, and updating or clearing the stored token.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Completable

import sib.melrovio.ru.mediator_models.request.TokenPackage

interface InputCodeUseCase {
    fun resendCode(email: String): Completable

    fun requestToken(email: String, pin: String): Completable

    fun updateToken(tokenPackage: TokenPackage): Completable

    fun clearToken(): Completable
}
