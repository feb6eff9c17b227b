/*
 * Declares one no-argument, no-result callback, onDetachDialog, for implementers.
 */
package sib.melrovio.ru.feature_creator_common

interface OnDetachDialogListener {

    fun onDetachDialog()

}
