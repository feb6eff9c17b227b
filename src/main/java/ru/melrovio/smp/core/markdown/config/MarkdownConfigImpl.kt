package ru.melrovio.smp.core.markdown.config

import android.content.Context
import android.widget.TextView

import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin

import okhttp3.OkHttpClient

import ru.melrovio.smp.core.markdown.helper.ImagesConfigureHelper
import ru.melrovio.smp.core.markdown.plugin.DefaultTablePlugin
import ru.melrovio.smp.core.markdown.plugin.DefaultThemeConfigurationPlugin
import ru.melrovio.smp.core.markdown.plugin.GenericLinkResolvePlugin
import ru.melrovio.smp.core.markdown.plugin.ImageProcessPlugin

/**
 * Implementation of [MarkdownConfig] providing different configured instances of Markwon.
 */
class MarkdownConfigImpl(private val context: Context, private val okHttpClient: OkHttpClient) : MarkdownConfig {
    /**
     * Default config with base plugins like:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     */
    override val defaultConfig: Markwon = Markwon
        .builder(context)
        .usePlugin(DefaultThemeConfigurationPlugin(context))
        .usePlugin(DefaultTablePlugin().getDefaultConfig(context))
        .usePlugin(ImagesPlugin.create(ImagesConfigureHelper(context, okHttpClient)))
        .usePlugin(ImageProcessPlugin(context))
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(TaskListPlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .build()

    /**
     * Default config with plugins for Generics mdts:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     *      [GenericLinkResolve]
     */
    override val genericsConfig: Markwon = Markwon
        .builder(context)
        .usePlugin(DefaultThemeConfigurationPlugin(context))
        .usePlugin(DefaultTablePlugin().getDefaultConfig(context))
        .usePlugin(ImagesPlugin.create(ImagesConfigureHelper(context, okHttpClient)))
        .usePlugin(ImageProcessPlugin(context))
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(TaskListPlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(GenericLinkResolvePlugin(context, okHttpClient))
        .build()


    /**
     * Default config with plugins for Poll mdts:
     *      [Table]
     *      [ImageSize]
     *      [Linkify]
     *      [TaskList]
     *      [Strikethrough]
     */
    override val pollConfig: Markwon = Markwon
        .builder(context)
        .usePlugin(DefaultThemeConfigurationPlugin(context))
        .usePlugin(DefaultTablePlugin().getDefaultConfig(context))
        .usePlugin(ImagesPlugin.create(ImagesConfigureHelper(context, okHttpClient)))
        .usePlugin(ImageProcessPlugin(context))
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(TaskListPlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .build()


    /**
     * Sets text as markdown text in [TextView]
     *
     * @param textView - [TextView] needed to set text as markdown.
     * @param text - text to be parsed like markdown.
     * @param config - [Markwon] config. If null - default config will be set.
     */
    override fun setMarkdown(textView: TextView, text: String?, config: Markwon?) {
        // The view's tag holds the last text rendered into it. A view with no tag is compared
        // against an empty string.
        val tagText = if (textView.tag != null) textView.tag.toString() else ""

        // Rendering is skipped when the text is blank or equals the tag. Blank text leaves the
        // earlier content and tag as they are. The tag stores only the text, not the config, so
        // the same text passed with a different config is not re-rendered.
        if (!text.isNullOrBlank() && text != tagText) {
            // The tag is set before rendering. If rendering throws, a later call with the same
            // text is skipped and not retried.
            textView.tag = text

            if (config != null) {
                config.setMarkdown(textView, text)
            } else {
                defaultConfig.setMarkdown(textView, text)
            }
        }
    }
}
