/*
 * Declares a single back-press callback that answers its caller with a Boolean.
 */
package sib.melrovio.ru.common

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
