/*
 * Touch handling that reports whether an event was consumed and can return an optional action for
 * the caller to run later.
 */
package sib.melrovio.ru.common.tools.links

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView

interface LazyActionMovementMethod {
    fun lazyOnTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Result

    data class Result(
        val handled: Boolean,
        val action: (() -> Unit)? = null
    )
}
