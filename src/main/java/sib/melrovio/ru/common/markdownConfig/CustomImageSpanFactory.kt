/*
 * Span factory Markwon calls for image nodes, returning a CustomAsyncDrawableSpan that carries the
 * given play-button drawable.
 */
package sib.melrovio.ru.common.markdownConfig

import android.graphics.drawable.Drawable

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageProps

class CustomImageSpanFactory(private val playButton: Drawable) : SpanFactory {
    override fun getSpans(
        configuration: MarkwonConfiguration, props: RenderProps
    ): Any {
        // A missing destination makes require throw. The image size is optional, and the link flag
        // defaults to false. The same playButton instance goes to every span created here.
        return CustomAsyncDrawableSpan(
            configuration.theme(),
            AsyncDrawable(
                ImageProps.DESTINATION.require(props),
                configuration.asyncDrawableLoader(),
                configuration.imageSizeResolver(),
                ImageProps.IMAGE_SIZE[props]
            ),
            0, // DynamicDrawableSpan.ALIGN_BOTTOM
            ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false),
            playButton
        )
    }
}
