/*
 * Renders Markdown into TextViews through a MarkdownConfig created in init; init must run before
 * any setter, or the lateinit read throws UninitializedPropertyAccessException. Every public
 * setter goes through setMarkdownWithConfig with a different Markwon config. Null or blank text
 * hides the view instead of rendering, and rendered views then pass to MarkdownImageProcessor.
 */
package sib.melrovio.ru.common.providers

import android.content.Context
import android.view.View
import android.widget.TextView
import io.noties.markwon.Markwon
import sib.melrovio.ru.common.markdownConfig.MarkdownConfig
import sib.melrovio.ru.common.markdownConfig.MarkdownConfigImpl
import sib.melrovio.ru.common.markdownConfig.MarkdownImageProcessor

object MarkdownProvider {

    private lateinit var markdown: MarkdownConfig

    fun init(context: Context) {
        markdown = MarkdownConfigImpl(context)
    }

    private fun setMarkdownWithConfig(view: TextView, config: Markwon, string: String?) {
        if (string.isNullOrBlank()) {
            // GONE also removes the view from layout, not only hiding it.
            view.visibility = View.GONE
        } else {
            // Visibility is set back explicitly, because a recycled view may have been hidden by
            // earlier blank text.
            view.visibility = View.VISIBLE
            markdown.setMarkdown(view, string, config)
            MarkdownImageProcessor.process(view)
        }
    }

    /**
     * The three setters differ only in the Markwon config they pass.
     */
    fun setMarkdownOrInvisible(textView: TextView, value: String?) {
        setMarkdownWithConfig(textView, markdown.getDefaultConfig(), value)
    }

    fun setPollMarkdownOrInvisible(textView: TextView, value: String?) {
        setMarkdownWithConfig(textView, markdown.getPollConfig(), value)
    }

    /**
     * As an extension declared inside the object, it is callable only where MarkdownProvider's
     * members are in scope, for example by importing it.
     */
    fun TextView.setMarkdownGenericsOrInvisible(string: String?) {
        setMarkdownWithConfig(this, markdown.getGenericsConfig(), string)
    }
}
