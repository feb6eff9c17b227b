/*
 * Builds three Markwon instances per object and renders markdown into TextViews with them.
 * Construction loads the Koin module, then resolves MarkdownDependencies lazily to get one OkHttp
 * client, which all three builds share through their image plugins. The default and poll builds
 * use identical plugin lists. The generic build replaces the YouTube resolver and the custom image
 * span plugin with GenericLinkResolvePlugin.
 */
package sib.melrovio.ru.common.markdownConfig

import android.content.Context
import android.widget.TextView

import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin

import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

import sib.melrovio.ru.common.markdownConfig.plugins.CustomSpanFactoryImagePlugin
import sib.melrovio.ru.common.markdownConfig.plugins.DefaultTablePlugin
import sib.melrovio.ru.common.markdownConfig.plugins.DefaultThemeConfigurationPlugin
import sib.melrovio.ru.common.markdownConfig.plugins.GenericLinkResolvePlugin
import sib.melrovio.ru.common.markdownConfig.plugins.ImageProcessPlugin
import sib.melrovio.ru.common.markdownConfig.plugins.ImagesConfigureHelper
import sib.melrovio.ru.common.markdownConfig.plugins.YoutubeLinkResolverPlugin

class MarkdownConfigImpl(
    val context: Context
) : MarkdownConfig, KoinComponent {

    /**
     * Not evaluated until okHttp reads it, and that happens after the init block below has
     * registered the module. Mode NONE adds no locking.
     */
    private val di: MarkdownDependencies by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MarkdownDependencies>(named("markdownModule"))
    }

    /**
     * Must stay above okHttp, because initializers run in written order and the qualified
     * MarkdownDependencies has to be registered before di is first read. The module is loaded
     * again on every construction.
     */
    init {
        loadKoinModules(markdownModule)
    }

    private val okHttp = di.coreNetwork.getOkHttp()

    //Общий конфиг
    private val defaultConfig: Markwon = Markwon.builder(context)
        .usePlugin(
            DefaultThemeConfigurationPlugin(context)
        )
        .usePlugin(
            DefaultTablePlugin().getDefaultConfig(context)
        )
        .usePlugin(
            ImagesPlugin.create(
                ImagesConfigureHelper(context, okHttp)
            )
        )
        .usePlugin(
            ImageProcessPlugin(context)
        )
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(TaskListPlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(YoutubeLinkResolverPlugin(context))
        .usePlugin(CustomSpanFactoryImagePlugin(context))
        .build()

    private val genericsConfig: Markwon =
        Markwon.builder(context)
            .usePlugin(DefaultThemeConfigurationPlugin(context))
            .usePlugin(DefaultTablePlugin().getDefaultConfig(context))
            .usePlugin(ImagesPlugin.create(ImagesConfigureHelper(context, okHttp)))
            .usePlugin(ImageProcessPlugin(context))
            .usePlugin(LinkifyPlugin.create())
            .usePlugin(TaskListPlugin.create(context))
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(GenericLinkResolvePlugin(context, okHttp))
            .build()

    //Конфиг для Опросов
    private val pollConfig: Markwon =
        Markwon.builder(context)
            .usePlugin(DefaultThemeConfigurationPlugin(context))
            .usePlugin(DefaultTablePlugin().getDefaultConfig(context))
            .usePlugin(ImagesPlugin.create(ImagesConfigureHelper(context, okHttp)))
            .usePlugin(ImageProcessPlugin(context))
            .usePlugin(LinkifyPlugin.create())
            .usePlugin(TaskListPlugin.create(context))
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(YoutubeLinkResolverPlugin(context))
            .usePlugin(CustomSpanFactoryImagePlugin(context))
            .build()

    override fun getDefaultConfig(): Markwon = defaultConfig

    override fun getGenericsConfig(): Markwon = genericsConfig

    override fun getPollConfig(): Markwon = pollConfig


    override fun setMarkdown(
        textView: TextView, text: String?, config: Markwon?
    ) {
        // The tag holds the last text rendered into this view. A tag of any other type is compared
        // through its toString.
        val stringTag = if (textView.tag != null) textView.tag.toString() else ""

        // Rendering is skipped for null or blank text, which leaves the previous content in place.
        // It is also skipped for text equal to the tag, so binding "a" twice renders it once.
        if (!text.isNullOrBlank() && text != stringTag) {
            textView.tag = text
            // A null config falls back to the default build.
            if (config != null) {
                config.setMarkdown(textView, text)
            } else {
                getDefaultConfig().setMarkdown(textView, text)
            }
        }
    }
}
