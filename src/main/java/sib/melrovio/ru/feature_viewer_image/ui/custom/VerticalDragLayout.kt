package sib.melrovio.ru.feature_viewer_image.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import kotlin.math.abs

/**
 * Takes over vertical drags from its child (drag-to-close). dy is the start Y minus the current Y,
 * so it is negative while dragging down; it is reported while dragging and once on release.
 */
class VerticalDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onDragListener: ((dy: Float) -> Unit)? = null
    var onReleaseDragListener: ((dy: Float) -> Unit)? = null
    var draggingIsEnabled: Boolean = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isDragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Only one finger, and clearly more vertical than horizontal, so page swipes and
                // pinch zoom stay with the child.
                if (draggingIsEnabled && ev.pointerCount == 1 && dy > touchSlop && dy > dx) {
                    isDragging = true
                }
            }
        }
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Reached when no child took the touch: keep the stream only while dragging is on.
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                return draggingIsEnabled
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && draggingIsEnabled && abs(event.y - startY) > touchSlop) isDragging = true
                if (isDragging) onDragListener?.invoke(startY - event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                isDragging = false
                onReleaseDragListener?.invoke(startY - event.y)
            }
        }
        return isDragging
    }
}
