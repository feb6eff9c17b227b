/*
 * Base for forms: a mutable errorMap from String keys to Int values, empty at start.
 */
package ru.melrovio.smp.core.ui.form

open class BaseForm {
    var errorMap: MutableMap<String, Int> = mutableMapOf()
}
