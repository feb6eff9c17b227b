package ru.melrovio.smp.core.exception

import ru.melrovio.smp.core.ui.form.BaseForm

/**
 * This exception will be thrown if an error occurred during validation process.
 */
data class ValidationException(val form: BaseForm) : BaseException(message = "Form validation exception")
