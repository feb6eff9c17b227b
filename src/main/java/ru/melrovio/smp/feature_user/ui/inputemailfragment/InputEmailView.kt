/*
 * Declares the email screen's view methods. The annotations choose how each call is queued:
 * @OneExecution for navigating to the code screen, and @AddToEndSingle for the rest, which keep
 * only their latest call.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.core.ui.base.BaseView

interface InputEmailView : BaseView {

    @AddToEndSingle
    fun showEmailNotApprovedDialog()

    @AddToEndSingle
    fun showErrorDialog(ex: Throwable)

    @AddToEndSingle
    fun showFormError(value: Int?)

    @OneExecution
    fun showInputCodeScreen(email: String)

    @AddToEndSingle
    fun showLoading(value: Boolean)

    @AddToEndSingle
    fun toggleClickabilityOfNextButton(enabled: Boolean)

}
