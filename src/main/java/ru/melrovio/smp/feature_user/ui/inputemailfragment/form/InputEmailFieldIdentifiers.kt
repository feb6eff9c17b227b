/*
 * Identifies the form's fields; the presenter looks up errors by the EMAIL constant's name.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment.form

enum class InputEmailFieldIdentifiers {
    EMAIL,
    TERMS_OF_USE
}
