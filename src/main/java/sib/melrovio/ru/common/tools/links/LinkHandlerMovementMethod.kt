/*
 * Makes a tap on a URLSpan report that link's url to a LinkClickListener instead of opening it.
 * lazyOnTouchEvent decides the outcome and wraps the listener call in the result without running
 * it. onTouchEvent runs that action at once. Other touches go to LinkMovementMethod.
 */
package sib.melrovio.ru.common.tools.links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands a tapped link's url to [listener] instead of opening it; other touches behave as in
 * LinkMovementMethod.
 */
class LinkHandlerMovementMethod(
    private val listener: LinkClickListener
) : LinkMovementMethod(), LazyActionMovementMethod {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val result = lazyOnTouchEvent(widget, buffer, event)
        result.action?.invoke()
        return result.handled
    }

    override fun lazyOnTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): LazyActionMovementMethod.Result {
        val layout = widget.layout
        // Only the finger lifting is claimed, and a TextView not yet laid out has no offsets to
        // look up.
        if (event.action != MotionEvent.ACTION_UP || layout == null) {
            return LazyActionMovementMethod.Result(super.onTouchEvent(widget, buffer, event))
        }
        // View coordinates become layout coordinates: padding removed, scroll added; x 120 with
        // left padding 16 and scrollX 0 gives 104.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        // When spans overlap at the offset, the first one returned is used.
        val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return LazyActionMovementMethod.Result(super.onTouchEvent(widget, buffer, event))
        Selection.removeSelection(buffer)
        return LazyActionMovementMethod.Result(true) { listener.onLinkClick(link.url) }
    }
}
