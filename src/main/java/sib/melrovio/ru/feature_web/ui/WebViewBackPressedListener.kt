/*
 * Receives a back key code; WebViewActivity forwards back presses through it.
 */
package sib.melrovio.ru.feature_web.ui

interface WebViewBackPressedListener {
    fun webViewBackPressed(keyCode: Int)
}
