/*
 * Validates the email form and asks the repository to send an authorization code. validateForm
 * marks each failing field on the form and adds an error resource under that field's name in
 * errorMap. It then emits the same form, or fails with a ValidationException that carries the
 * form. requestCode runs this validation first and calls the repository only if the form passes.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.exception.ValidationException
import ru.melrovio.smp.core.validation.validators.EmailValidator
import ru.melrovio.smp.feature_user.R
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.di.InputEmailScope
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailFieldIdentifiers
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailForm

@InputEmailScope
class InputEmailUseCaseImpl @Inject constructor(
    private val userRepository: UserRepository
) : InputEmailUseCase {

    /**
     * Throwing inside Single.create is caught by RxJava and delivered as onError, so an invalid
     * form fails the Single instead of crashing the caller; fieldValid is never set back to true
     * here and errorMap entries are never removed, so marks already on the same form object
     * remain.
     */
    override fun validateForm(form: InputEmailForm): Single<InputEmailForm> {
        return Single.create { emitter ->
            var isFormValid = true

            if (form.email.fieldValue != null) {
                if (form.email.fieldValue!!.length > 4) {
                    if (!EmailValidator.validate(form.email.fieldValue!!)) {
                        form.email.fieldValid = false
                        form.errorMap[InputEmailFieldIdentifiers.EMAIL.name] = R.string.auth_error_invalid_email_text
                        isFormValid = false
                    }
                } else {
                    form.email.fieldValid = false
                    form.errorMap[InputEmailFieldIdentifiers.EMAIL.name] =
                        R.string.auth_error_invalid_email_text
                    isFormValid = false
                }
            } else {
                form.email.fieldValid = false
                form.errorMap[InputEmailFieldIdentifiers.EMAIL.name] =
                    R.string.auth_error_invalid_email_text
                isFormValid = false
            }

            // The terms must be explicitly true; null and false both fail, and they record the
            // same string resource used for the email error.
            if (form.termsOfUse.fieldValue != null) {
                if (!form.termsOfUse.fieldValue!!) {
                    form.termsOfUse.fieldValid = false
                    form.errorMap[InputEmailFieldIdentifiers.TERMS_OF_USE.name] =
                        R.string.auth_error_invalid_email_text
                    isFormValid = false
                }
            } else {
                form.termsOfUse.fieldValid = false
                form.errorMap[InputEmailFieldIdentifiers.TERMS_OF_USE.name] =
                    R.string.auth_error_invalid_email_text
                isFormValid = false
            }

            // Both fields are checked before this throw, so every invalid field is marked in one
            // pass.
            if (!isFormValid) throw ValidationException(form)

            emitter.onSuccess(form)
        }
    }

    override fun requestCode(form: InputEmailForm): Completable {
        return validateForm(form)
            .flatMapCompletable {
                // The !! holds because validation has already rejected a null email.
                userRepository.requestAuthCode(form.email.fieldValue!!)
            }
    }
}
