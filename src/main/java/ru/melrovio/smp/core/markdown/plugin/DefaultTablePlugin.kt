/*
 * Builds the table plugin with fixed styling: border width and cell padding passed through dpToPx,
 * and the border and row colours taken from app colour resources.
 */
package ru.melrovio.smp.core.markdown.plugin

import android.content.Context

import androidx.core.content.ContextCompat

import io.noties.markwon.ext.tables.TablePlugin

import ru.melrovio.smp.core.R
import ru.melrovio.smp.core.util.extension.dpToPx

class DefaultTablePlugin {

    fun getDefaultConfig(context: Context): TablePlugin {
        return TablePlugin.create {
            it.tableBorderWidth(4.dpToPx())
            it.tableCellPadding(8.dpToPx())
            it.tableBorderColor(ContextCompat.getColor(context, R.color.colorDivider))
            it.tableHeaderRowBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundMarkdown))
            // Even and odd rows use the same colour, so table rows are not striped.
            it.tableEvenRowBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            it.tableOddRowBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }
    }
}
