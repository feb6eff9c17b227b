/*
 * Adjusts the markdown theme so that inline code text is always black on the app's markdown
 * background colour and links use the accent colour from resources.
 */
package ru.melrovio.smp.core.markdown.plugin

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

import ru.melrovio.smp.core.R

class DefaultThemeConfigurationPlugin(val context: Context): AbstractMarkwonPlugin() {

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder
            .codeTextColor(Color.BLACK)
            .linkColor(ContextCompat.getColor(context, R.color.colorAccent))
            .codeBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundMarkdown))
    }
}
