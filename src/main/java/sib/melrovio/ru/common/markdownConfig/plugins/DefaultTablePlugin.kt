/*
 * Builds a Markwon TablePlugin with a fixed theme, passing border width and cell padding through
 * dpToPx and reading colours from app resources with the given context.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import androidx.core.content.ContextCompat
import io.noties.markwon.ext.tables.TablePlugin
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.tools.dpToPx

/**
 * Конфигуратор таблиц
 */
class DefaultTablePlugin {
    /**
     * Colours are resolved when the theme lambda runs. Even and odd rows share one colour, so body
     * rows are not striped and only the header row has its own background.
     */
    fun getDefaultConfig(context: Context): TablePlugin = TablePlugin.create { theme ->
        theme
            .tableBorderWidth(dpToPx(4))
            .tableCellPadding(dpToPx(8))
            .tableBorderColor(ContextCompat.getColor(context, R.color.colorDivider))
            .tableHeaderRowBackgroundColor(ContextCompat.getColor(context, R.color.markdownBackgroundColor))
            .tableEvenRowBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            .tableOddRowBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
    }
}
