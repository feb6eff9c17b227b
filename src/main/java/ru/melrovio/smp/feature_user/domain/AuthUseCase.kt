/*
 * Declares the single action of moving on once a user is authorized.
 */
package ru.melrovio.smp.feature_user.domain

interface AuthUseCase {
    fun navigateOnUserAuthorized()
}
