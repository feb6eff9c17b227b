/*
 * Makes images in rendered markdown clickable. process scans a TextView's spannable text for image
 * spans. Where no clickable span already overlaps an image, it attaches one that opens the image
 * destination through the Navigator. Text that is not spannable is left alone.
 */
package sib.melrovio.ru.common.markdownConfig

import android.os.SystemClock
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

import sib.melrovio.ru.common.providers.Navigator

object MarkdownImageProcessor {
    fun process(textView: TextView) {
        val spannable = spannable(textView) ?: return
        val spans = spannable.getSpans(0, spannable.length,
            AsyncDrawableSpan::class.java)
        if (spans.isNullOrEmpty()) {
            return
        }
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // A negative position means the span is no longer attached to the text.
            if (start < 0 || end < 0) continue
            // Skipping overlapping clickable spans stops a linked image, or one already processed,
            // from getting a second handler.
            val clickSpans = spannable.getSpans(start, end, ClickableSpan::class.java)
            if (!clickSpans.isNullOrEmpty()) {
                continue
            }
            addImageClickSpan(textView, span)
        }
    }

    private fun spannable(textView: TextView): Spannable? {
        val text = textView.text
        return if (text is Spannable) {
            text
        } else null
    }

    private fun addImageClickSpan(textView: TextView, span: AsyncDrawableSpan) {
        val spannable = spannable(textView) ?: return
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        if (start < 0 || end < 0) return
        val imageDrawable: AsyncDrawable = span.drawable
        spannable.setSpan(
            ImageClickableSpan(imageDrawable),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    class ImageClickableSpan(private val imageDrawable: AsyncDrawable?) : ClickableSpan() {
        /**
         * Time of the last accepted click. It starts at zero, so the first click is measured
         * against boot time.
         */
        private var mLastClickTime = 0L
        override fun onClick(widget: View) {
            if (imageDrawable != null) {
                // fix double click
                val mClickTime = SystemClock.elapsedRealtime()
                // Clicks within 1200 ms of the last accepted one are dropped: after a click
                // accepted at 5000, a tap at 5800 is ignored and one at 6300 passes.
                if (mClickTime - mLastClickTime < 1200) return
                mLastClickTime = SystemClock.elapsedRealtime()

                // The destination string taken from the markdown is passed to the navigator.
                val imageFile = imageDrawable.destination
                Navigator.getNavigator().showPhotoFromFile(imageFile)
            }
        }
    }
}
