package ru.melrovio.smp.core.validation.validators

import android.util.Patterns

/**
 * Checks that a whole value is one e-mail address (local part, "@", domain with a dot).
 */
object EmailValidator {

    fun validate(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
