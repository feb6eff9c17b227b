/*
 * Declares a single back-press hook that reports a Boolean result to its caller.
 */
package sib.melrovio.ru.core_base.baseClasses.ui

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
