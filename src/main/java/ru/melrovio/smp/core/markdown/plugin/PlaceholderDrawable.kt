package ru.melrovio.smp.core.markdown.plugin

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * Shown by Markwon in place of an image while it loads: the bounds are filled with the background
 * colour and the placeholder is drawn centred in them at its own size. It asks for the full screen
 * width at a 16:9 ratio, so the space kept for the image spans the text.
 */
class PlaceholderDrawable(
    private val placeholder: Drawable,
    @ColorInt backgroundColor: Int,
    context: Context
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private val width = context.resources.displayMetrics.widthPixels
    private val height = width * 9 / 16

    init {
        setBounds(0, 0, width, height)
    }

    override fun draw(canvas: Canvas) {
        val area = bounds
        canvas.drawRect(area, paint)
        // A placeholder without an intrinsic size (a plain shape) fills the whole area.
        val w = placeholder.intrinsicWidth.takeIf { it > 0 }?.coerceAtMost(area.width()) ?: area.width()
        val h = placeholder.intrinsicHeight.takeIf { it > 0 }?.coerceAtMost(area.height()) ?: area.height()
        val left = area.left + (area.width() - w) / 2
        val top = area.top + (area.height() - h) / 2
        placeholder.setBounds(left, top, left + w, top + h)
        placeholder.draw(canvas)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        placeholder.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        placeholder.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
