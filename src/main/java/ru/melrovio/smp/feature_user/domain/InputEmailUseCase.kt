/*
 * Contract for the email step: validating the email form and requesting an authorization code for
 * it.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailForm

interface InputEmailUseCase {
    fun validateForm(form: InputEmailForm): Single<InputEmailForm>

    fun requestCode(form: InputEmailForm): Completable
}
