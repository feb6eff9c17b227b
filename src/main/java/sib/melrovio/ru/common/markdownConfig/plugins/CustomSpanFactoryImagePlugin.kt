/*
 * Registers a span factory for Markdown image nodes and hands it the play-button drawable, so
 * images in text are rendered through CustomImageSpanFactory instead of Markwon's default image
 * span.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import androidx.core.content.ContextCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import org.commonmark.node.Image
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.markdownConfig.CustomImageSpanFactory

/**
 * Плагин с настройкой кастомного обработчика для изображений
 */
class CustomSpanFactoryImagePlugin(private val context: Context) : AbstractMarkwonPlugin() {

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // The !! throws if the drawable resource cannot be loaded, which makes Markwon setup fail.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_play_button)!!
        builder.setFactory(Image::class.java, CustomImageSpanFactory(drawable))
    }
}
