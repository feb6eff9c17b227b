/*
 * Callback a fragment calls on detaching; WebViewActivity answers by finishing itself.
 */
package sib.melrovio.ru.feature_web.ui

interface OnDetachFragmentListener {
    fun onDetachFragment()
}
