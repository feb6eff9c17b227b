/*
 * Abstract presenter contract: the fragment calls these with form snapshots and receives results
 * through InputEmailView.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import ru.melrovio.smp.core.ui.base.BasePresenter
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailForm

abstract class InputEmailPresenter : BasePresenter<InputEmailView>() {

    abstract fun sendFormClicked(form: InputEmailForm)

    abstract fun validateForm(form: InputEmailForm)

}
