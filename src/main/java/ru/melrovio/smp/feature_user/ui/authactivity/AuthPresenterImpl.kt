/*
 * Auth presenter built through injection with an AuthUseCase; when the user is authorized it hands
 * navigation to the use case.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import android.app.Activity

import javax.inject.Inject

import moxy.InjectViewState

import ru.melrovio.smp.feature_user.domain.AuthUseCase

@InjectViewState
class AuthPresenterImpl @Inject constructor(
    private val authUseCase: AuthUseCase
) : AuthPresenter() {

    override fun navigateOnUserAuthorized(activity: Activity) {
        authUseCase.navigateOnUserAuthorized()
    }

}
