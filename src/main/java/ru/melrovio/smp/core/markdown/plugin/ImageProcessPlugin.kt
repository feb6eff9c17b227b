/*
 * Installs the full-width image size resolver into the markdown configuration, so every rendered
 * image takes the canvas width and keeps its aspect ratio.
 */
package ru.melrovio.smp.core.markdown.plugin

import android.content.Context

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

import ru.melrovio.smp.core.markdown.helper.ImageSizeResolverHelper

class ImageProcessPlugin(val context: Context): AbstractMarkwonPlugin() {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.imageSizeResolver(ImageSizeResolverHelper(context))
    }
}
