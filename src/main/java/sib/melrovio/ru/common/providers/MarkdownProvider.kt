package sib.melrovio.ru.common.providers

import android.content.Context
import android.view.View
import android.widget.TextView
import io.noties.markwon.Markwon
import sib.melrovio.ru.common.markdownConfig.MarkdownConfig
import sib.melrovio.ru.common.markdownConfig.MarkdownConfigImpl
import sib.melrovio.ru.common.markdownConfig.MarkdownImageProcessor

object MarkdownProvider {

    /**
     * init must run before any extension below is used. Otherwise reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var markdown: MarkdownConfig

    fun init(context: Context) {
        markdown = MarkdownConfigImpl(context)
    }

    private fun setMarkdownWithConfig(view: TextView, config: Markwon, string: String?) {
        // Null, empty or whitespace-only text hides the view with GONE instead of rendering
        // anything.
        if (string.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            markdown.setMarkdown(view, string, config)
            MarkdownImageProcessor.process(view)
        }
    }

    /**
     * The three extensions differ only in the Markwon config they pass.
     */
    fun TextView.setMarkdownOrInvisible(string: String?) {
        setMarkdownWithConfig(this, markdown.getDefaultConfig(), string)
    }

    fun TextView.setPollMarkdownOrInvisible(string: String?) {
        setMarkdownWithConfig(this, markdown.getPollConfig(), string)
    }

    fun TextView.setMarkdownGenericsOrInvisible(string: String?) {
        setMarkdownWithConfig(this, markdown.getGenericsConfig(), string)
    }
}
