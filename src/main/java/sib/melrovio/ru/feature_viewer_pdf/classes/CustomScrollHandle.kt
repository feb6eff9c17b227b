/*
 * PDFView drives the handle: setupLayout adds it as a child, setScroll and setPageNum update its
 * position and label, and destroyLayout detaches it.
 */
package sib.melrovio.ru.feature_viewer_pdf.classes

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

import sib.melrovio.ru.common.tools.dpToPx

/**
 * Page number badge on the PDF view's edge (the left one when inverted). It follows the scroll
 * position and hides shortly after scrolling stops.
 */
class CustomScrollHandle(context: Context, private val inverted: Boolean) :
    RelativeLayout(context), ScrollHandle {

    private val pageText = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
    }
    private var pdfView: PDFView? = null
    /**
     * Shared by setScroll and destroyLayout so each can cancel the pending hide.
     */
    private val hideRunnable = Runnable { visibility = INVISIBLE }

    init {
        visibility = INVISIBLE
        setBackgroundColor(Color.LTGRAY)
        addView(pageText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setupLayout(pdfView: PDFView) {
        // A square of 40 dp converted to pixels.
        val size = HANDLE_SIZE_DP.dpToPx()
        val params = LayoutParams(size, size)
        params.addRule(if (inverted) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT)
        pdfView.addView(this, params)
        this.pdfView = pdfView
    }

    override fun destroyLayout() {
        removeCallbacks(hideRunnable)
        pdfView?.removeView(this)
        pdfView = null
    }

    override fun setScroll(position: Float) {
        // Ignored before setupLayout or after destroyLayout, when there is no PDFView.
        val parent = pdfView ?: return
        visibility = VISIBLE
        // Position is clamped to 0..1 so the badge stays inside: with parent height 1000 px and
        // badge height 100 px, 0.5 puts it at 450 and 1.3 at 900.
        y = (parent.height - height) * position.coerceIn(0f, 1f)
        // Restarting the timer makes it hide 1000 ms after the last scroll, not the first.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    override fun setPageNum(pageNum: Int) {
        pageText.text = pageNum.toString()
    }

    companion object {
        private const val HANDLE_SIZE_DP = 40
        private const val HIDE_DELAY_MS = 1000L
    }
}
