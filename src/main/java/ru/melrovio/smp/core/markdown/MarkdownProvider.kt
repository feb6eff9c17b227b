/*
 * Renders markdown into TextViews using one of the three Markwon configurations, chosen by
 * MarkdownTypes. The three public methods differ only in which type they pass to the shared
 * private routine. Blank input hides the view. Otherwise the view is shown, rendered through
 * MarkdownConfig and then post-processed for images.
 */
package ru.melrovio.smp.core.markdown

import android.view.View
import android.widget.TextView

import javax.inject.Inject

import ru.melrovio.smp.core.markdown.config.MarkdownConfig
import ru.melrovio.smp.core.markdown.helper.MarkdownImageHelper

class MarkdownProvider @Inject constructor(private val markdown: MarkdownConfig) {


    private fun setMarkdownWithConfig(view: TextView, sConfig: MarkdownTypes, string: String?) {
        // Blank covers empty and whitespace-only strings, so "   " hides the view exactly as null
        // does.
        if (!string.isNullOrBlank()) {
            val config = when (sConfig) {
                MarkdownTypes.DEFAULT -> {
                    markdown.defaultConfig
                }
                MarkdownTypes.POLL -> {
                    markdown.pollConfig
                }
                MarkdownTypes.GENERICS -> {
                    markdown.genericsConfig
                }
            }
            // Set back to VISIBLE because a reused view may have been hidden by an earlier blank
            // value.
            view.visibility = View.VISIBLE
            markdown.setMarkdown(view, string, config)
            MarkdownImageHelper.process(view)
        } else {
            view.visibility = View.GONE
        }
    }


    /**
     * If string is null or empty sets TextView gone
     */
    fun setMarkdownOrInvisible(view: TextView, string: String?) {
        setMarkdownWithConfig(view, MarkdownTypes.DEFAULT, string)
    }

    /**
     * If string is null or empty sets TextView gone
     */
    fun setPollMarkdownOrInvisible(view: TextView, string: String?) {
        setMarkdownWithConfig(view, MarkdownTypes.POLL, string)
    }


    /**
     * If string is null or empty sets TextView gone
     */
    fun setMarkdownGenericsOrInvisible(view: TextView, string: String?) {
        setMarkdownWithConfig(view, MarkdownTypes.GENERICS, string)
    }

}
