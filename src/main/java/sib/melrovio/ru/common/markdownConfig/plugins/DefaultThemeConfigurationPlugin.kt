/*
 * Adjusts Markwon's base theme so code text is black on the markdownBackgroundColor resource, the
 * same colour the table header row uses, and links take the accent colour.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme
import sib.melrovio.ru.common.R

/**
 * Базовая конфигурация тем для Markwon
 */
class DefaultThemeConfigurationPlugin(val context: Context) : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        // Black is hard-coded rather than read from resources, so code text keeps this colour
        // whatever the app theme is.
        builder
            .codeTextColor(Color.BLACK)
            .linkColor(ContextCompat.getColor(context, R.color.colorAccent))
            .codeBackgroundColor(ContextCompat.getColor(context, R.color.markdownBackgroundColor))
    }
}
