/*
 * Holds the email screen's two inputs, a String email and a Boolean terms-of-use flag, each tagged
 * with its InputEmailFieldIdentifiers constant.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment.form

import ru.melrovio.smp.core.ui.form.BaseForm
import ru.melrovio.smp.core.ui.form.FormField

class InputEmailForm : BaseForm() {
    val email = FormField<InputEmailFieldIdentifiers, String>(
        InputEmailFieldIdentifiers.EMAIL
    )
    val termsOfUse = FormField<InputEmailFieldIdentifiers, Boolean>(
        InputEmailFieldIdentifiers.TERMS_OF_USE
    )
}
