/*
 * Holds one form field's identifier, a nullable value that starts as null, and a validity flag
 * that starts as true.
 */
package ru.melrovio.smp.core.ui.form

class FormField<I: Any, V>(val fieldIdentifier: I) {
    var fieldValue: V? = null
    var fieldValid: Boolean = true
}
