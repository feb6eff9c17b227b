/*
 * Configures Markwon's ImagesPlugin. Images that are still loading show a PlaceholderDrawable
 * built from the placeholder shape and a transparent colour. Network images are downloaded through
 * the supplied OkHttp client instead of a default one.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import androidx.core.content.ContextCompat
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.network.OkHttpNetworkSchemeHandler
import okhttp3.OkHttpClient
import ru.melrovio.smp.core.markdown.plugin.PlaceholderDrawable
import sib.melrovio.ru.common.R

/**
 * Помощник обработки изображений, используемых в markdown-разметке
 */
class ImagesConfigureHelper(
    val context: Context,
    private val okHttp: OkHttpClient
) : ImagesPlugin.ImagesConfigure {
    override fun configureImages(plugin: ImagesPlugin) {
        plugin
            .placeholderProvider {
                PlaceholderDrawable(
                    ContextCompat.getDrawable(context, R.drawable.shape_image_placeholder)!!,
                    ContextCompat.getColor(context, android.R.color.transparent),
                    context
                )
            }
            .addSchemeHandler(OkHttpNetworkSchemeHandler.create(okHttp))
    }
}
