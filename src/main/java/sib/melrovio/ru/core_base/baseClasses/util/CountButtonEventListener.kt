/*
 * Callback contract that hands a clicked value to its listener.
 */
package sib.melrovio.ru.core_base.baseClasses.util

interface CountButtonEventListener<T> {
    fun onClick(value: T)
}
