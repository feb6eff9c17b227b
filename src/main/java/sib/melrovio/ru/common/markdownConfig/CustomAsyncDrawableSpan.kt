/*
 * Draws a Markwon image span and, when the text it covers is a YouTube link, paints a play-button
 * drawable centred over the image. The factory in this package creates these spans and hands every
 * span one shared play drawable, which is re-bounded before each draw.
 */
package sib.melrovio.ru.common.markdownConfig

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

import sib.melrovio.ru.common.tools.dpToPx

class CustomAsyncDrawableSpan(
    theme: MarkwonTheme,
    drawableField: AsyncDrawable,
    alignment: Int,
    replacementTextIsLink: Boolean,
    private val playButton: Drawable
) :
    AsyncDrawableSpan(theme, drawableField, alignment, replacementTextIsLink
    ) {
    /**
     * Own reference to the drawable, kept so its bounds can place the overlay.
     */
    private val drawableField: AsyncDrawable = drawableField
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The image is drawn first, so the play button paints on top of it.
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        val link = text!!.subSequence(start, end).toString()

        //youtube link
        if (link.contains("youtube.")
            || link.contains("youtu.be")
        ) {
            // Horizontal centre is the span's x plus the image's centre; the vertical arguments
            // are the image centre, top, and bottom minus baseline.
            onDraw(canvas, x.toInt() + drawableField.bounds.centerX(), drawableField.bounds.centerY(), top, bottom - y)
        }
    }

    private fun onDraw(canvas: Canvas, x: Int, y: Int, textH: Int, correction: Int) {
        val save = canvas.save()
        try {
            // Vertical centre is y + textH + correction: centreY 100, top 0, bottom 210 and
            // baseline 200 give 110. dpToPx(20) is then added on each side of the centre.
            playButton.setBounds(
                x - dpToPx(20),
                y + textH + correction - dpToPx(20),
                x + dpToPx(20),
                y + textH + correction + dpToPx(20)
            )
            playButton.draw(canvas)
        } finally {
            // The finally block restores the canvas even if drawing throws.
            canvas.restoreToCount(save)
        }
    }
}
