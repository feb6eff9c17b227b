/*
 * Installs ImageSizeResolverHelper as Markwon's image size resolver, so every image is scaled to
 * the full canvas width with its aspect ratio kept.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

/**
 * Плагин отрисовки изображений в тексте
 */
class ImageProcessPlugin(val context: Context) : AbstractMarkwonPlugin() {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.imageSizeResolver(
            ImageSizeResolverHelper(
                context
            )
        )
    }
}
