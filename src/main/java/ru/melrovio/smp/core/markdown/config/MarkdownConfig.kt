package ru.melrovio.smp.core.markdown.config

import android.widget.TextView

import io.noties.markwon.Markwon

/**
 * Interface to provide different configured instances of Markwon.
 */
interface MarkdownConfig {
    /**
     * Default config with base plugins like:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     */
    val defaultConfig: Markwon

    /**
     * Default config with plugins for Generics mdts:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     *      [GenericLinkResolve]
     */
    val genericsConfig: Markwon

    /**
     * Default config with plugins for Poll mdts:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     */
    val pollConfig: Markwon

    /**
     * Sets text as markdown text in [TextView]
     *
     * @param textView - [TextView] needed to set text as markdown.
     * @param text - text to be parsed like markdown.
     * @param config - [Markwon] config. If null - default config will be set.
     */
    fun setMarkdown(textView: TextView, text: String?, config: Markwon? = null)
}
