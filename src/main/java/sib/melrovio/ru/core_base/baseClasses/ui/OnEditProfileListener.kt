/*
 * Declares a single callback for asking a profile viewer to refresh itself.
 */
package sib.melrovio.ru.core_base.baseClasses.ui

interface OnEditProfileListener {
    fun onRefreshProfileViewer()
}
