/*
 * Helpers that build a LinkHandlerMovementMethod from a lambda, and that fill a TextView with HTML
 * whose link clicks are forwarded to a listener.
 */
package sib.melrovio.ru.common.tools.links

import android.widget.TextView
import androidx.core.text.HtmlCompat
import sib.melrovio.ru.common.R

/**
 * The handler is crossinline because it is called from inside the anonymous listener object rather
 * than directly in the inlined body.
 */
inline fun linkHandlerMovementMethod(
    crossinline handler: (String) -> Unit
) = LinkHandlerMovementMethod(object : LinkClickListener {
    override fun onLinkClick(link: String) = handler(link)
})

fun TextView.parseHtmlWithLink(data: String?, onLinkClickListener: LinkClickListener) {
    // A null data value becomes an empty string before it is put into the html_text_wrapper
    // resource.
    text = HtmlCompat.fromHtml(
        context.getString(R.string.html_text_wrapper, data ?: ""),
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )

    movementMethod = LinkHandlerMovementMethod(object : LinkClickListener {
        override fun onLinkClick(link: String) {
            onLinkClickListener.onLinkClick(link)
        }
    })
}
