/*
 * Abstract presenter for the auth screen, bound to AuthView, with one navigation step for after
 * the user is authorized.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import android.app.Activity

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class AuthPresenter : BasePresenter<AuthView>(){

    abstract fun navigateOnUserAuthorized(activity: Activity)

}
