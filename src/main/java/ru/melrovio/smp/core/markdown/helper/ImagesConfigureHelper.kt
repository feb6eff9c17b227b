/*
 * Sets up image loading for markdown rendering by giving the images plugin a placeholder factory
 * and a network scheme handler. The handler downloads images through the OkHttp client passed in,
 * so images are fetched with that client's settings. Each placeholder is built from the
 * shape_image_placeholder drawable, a transparent colour and the context.
 */
package ru.melrovio.smp.core.markdown.helper

import android.content.Context

import androidx.core.content.ContextCompat

import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.network.OkHttpNetworkSchemeHandler

import okhttp3.OkHttpClient

import ru.melrovio.smp.core.R
import ru.melrovio.smp.core.markdown.plugin.PlaceholderDrawable

class ImagesConfigureHelper(val context: Context, private val okHttp: OkHttpClient) : ImagesPlugin.ImagesConfigure {

    override fun configureImages(plugin: ImagesPlugin) {
        // Both settings are chained on the same plugin instance; the order between them does not
        // matter here.
        plugin
            .placeholderProvider { _ ->
                val placeholder = ContextCompat.getDrawable(context, R.drawable.shape_image_placeholder)!!
                // A transparent colour is passed as the placeholder's background argument.
                val backgroundColor = ContextCompat.getColor(context, android.R.color.transparent)

                PlaceholderDrawable(placeholder, backgroundColor, context)
            }
            .addSchemeHandler(OkHttpNetworkSchemeHandler.create(okHttp))
    }
}
