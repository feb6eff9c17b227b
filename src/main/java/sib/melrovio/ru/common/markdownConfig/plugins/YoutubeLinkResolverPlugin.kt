/*
 * Sends links that contain "youtube" to Navigator.showVideoFromYouTube and opens every other
 * non-blank link with an ACTION_VIEW intent. Markwon keeps one link resolver, so if
 * GenericLinkResolvePlugin is also installed, whichever plugin configures last handles the clicks.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.Logger

/**
 * Плагин обработки ссылок Youtube
 */
class YoutubeLinkResolverPlugin(val context: Context) : AbstractMarkwonPlugin() {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver { view, link ->
            if (link.isNotBlank()) {
                if (link.indexOf("youtube") != -1) {
                    Navigator.navigator.showVideoFromYouTube(link)
                } else {
                    defaultLinkResolve(view, link)
                }
            }
        }
    }

    private fun defaultLinkResolve(view: View, link: String) {
        val context = view.context

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            putExtra("com.android.browser.application_id", context.packageName)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("Activity was not found for intent, $intent")
        }
    }
}
