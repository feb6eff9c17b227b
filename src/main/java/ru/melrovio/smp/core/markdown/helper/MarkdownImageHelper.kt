/*
 * Makes rendered markdown images clickable by attaching a click span over each image span in a
 * TextView's text. It has to run after the markdown has been set on the TextView, because it reads
 * the spans already present there. Image ranges that already carry any ClickableSpan are left
 * alone, so this never stacks a second click target on them. If the text is not Spannable, nothing
 * is changed. The attached span only ignores clicks when it has no drawable and throttles repeated
 * clicks.
 */
package ru.melrovio.smp.core.markdown.helper

import android.os.SystemClock
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

object MarkdownImageHelper {

    fun process(textView: TextView) {
        val spanText = spannable(textView) ?: return

        // Collects every image span across the whole text; an empty result ends the pass early.
        val imageSpans = spanText.getSpans(0, spanText.length, AsyncDrawableSpan::class.java)
        if (imageSpans.isNullOrEmpty()) return

        imageSpans.forEach {
            val start = spanText.getSpanStart(it)
            val end = spanText.getSpanEnd(it)
            // A negative position means the span is no longer attached to this text, so it is
            // skipped.
            if (start < 0 || end < 0) return@forEach

            // images that are already clickable are left untouched
            val clickableSpans = spanText.getSpans(start, end, ClickableSpan::class.java)
            if (clickableSpans.isNullOrEmpty()) {
                addImageClickSpan(textView, it)
            }
        }
    }

    /**
     * Returns null for plain, non-Spannable text, which makes every caller stop without changing
     * anything.
     */
    private fun spannable(textView: TextView): Spannable? {
        val spanText = textView.text
        return spanText as? Spannable
    }

    private fun addImageClickSpan(textView: TextView, imageSpan: AsyncDrawableSpan) {
        val spanText = spannable(textView) ?: return
        // Positions are read again here, so a span that has since been detached is skipped by the
        // check below.
        val spanStart = spanText.getSpanStart(imageSpan)
        val spanEnd = spanText.getSpanEnd(imageSpan)
        if (spanStart >= 0 && spanEnd >= 0) {
            val drawable = imageSpan.drawable
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the image out of the
            // clickable range.
            spanText.setSpan(ImageClickableSpan(drawable), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class ImageClickableSpan(private val imageDrawable: AsyncDrawable?) : ClickableSpan() {

        /**
         * Starts at zero, so the first click passes the throttle because the elapsed time since
         * boot is normally far larger than 1200 ms.
         */
        private var mLastClickTime = 0L

        override fun onClick(view: View) {
            imageDrawable ?: return
            // ignore repeated clicks within 1200 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) return

            // Example: a click at 5000 ms records 5000; a click at 5800 ms is dropped (800 <
            // 1200); one at 6300 ms passes and records 6300.
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
