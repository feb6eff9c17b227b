/*
 * Turns the email screen's form actions into use-case calls run through performOnIO, and reports
 * every outcome to the view only through viewState. Each subscription goes to addDisposable, so
 * its lifetime follows the presenter's. validateForm sets the field error and the Next button,
 * while sendFormClicked requests a code and opens the code screen once that succeeds.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import ru.melrovio.smp.core.exception.ValidationException
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_user.domain.InputEmailUseCase
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailFieldIdentifiers
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailForm
import timber.log.Timber

class InputEmailPresenterImpl @Inject constructor(
    private val inputEmailUseCase: InputEmailUseCase
) : InputEmailPresenter() {

    override fun sendFormClicked(form: InputEmailForm) {
        // Loading is switched on when the subscription starts and off in both outcome branches, so
        // a failed request also clears it.
        inputEmailUseCase.requestCode(form).performOnIO()
            .doOnSubscribe { viewState.showLoading(true) }
            .subscribeBy(
                onComplete = {
                    viewState.showLoading(false)
                    viewState.showInputCodeScreen(form.email.fieldValue!!)
                },
                onError = { error ->
                    viewState.showLoading(false)
                    if (error is ValidationException)
                        viewState.showEmailNotApprovedDialog()
                    else viewState.showErrorDialog(error)
                    Timber.e(error)
                }
            )
            .let(::addDisposable)

    }

    override fun validateForm(form: InputEmailForm) {
        inputEmailUseCase.validateForm(form)
            .performOnIO()
            .subscribeBy(
                onSuccess = {
                    viewState.showFormError(null)
                    viewState.toggleClickabilityOfNextButton(true)
                },
                onError = { error ->
                    viewState.toggleClickabilityOfNextButton(false)
                    if (error is ValidationException) {
                        // errorMap is keyed by the enum constant's name string, and the cast to
                        // Int? turns a missing EMAIL entry into null, the same value the success
                        // branch uses to clear the error.
                        viewState.showFormError(error.form.errorMap[InputEmailFieldIdentifiers.EMAIL.name] as Int?)
                    }
                    error.printStackTrace()
                    Timber.e("Validation error: ${error}")
                }
            )
            .let(::addDisposable)
    }
}
