/*
 * Turns a color string into an Android color int, or null when the string is blank or cannot be
 * read. Standard color strings go through Color.parseColor. If that fails, the code falls back to
 * reading the comma-separated numbers between parentheses.
 */
package ru.melrovio.smp.core.util

import android.graphics.Color
import timber.log.Timber

object ItemUiSelector {
    fun parseItemColor(color: String?): Int? {
        return if (color.isNullOrBlank()) null else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            try {
                // This takes the text between the first '(' and the first ')'. With no
                // parentheses, indexOf gives -1 and substring throws, which the inner catch turns
                // into a logged null.
                val splitStr = color.substring(color.indexOf('(') + 1, color.indexOf(')'))
                val splitString = splitStr.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                val colorValues = IntArray(splitString.size)
                for (i in splitString.indices) {
                    // A fourth value is read as a 0–1 fraction and scaled to 0–255, e.g. "rgba(10,
                    // 20, 30, 0.5)" gives 10, 20, 30, 127.
                    colorValues[i] = if (i == 3) {
                        (splitString[i].trim().toFloat() * 255).toInt()
                    } else {
                        splitString[i].trim().toInt()
                    }
                }
                // Only the first three values make up the color. A list shorter than three throws,
                // and the catch returns null.
                Color.rgb(colorValues[0], colorValues[1], colorValues[2])
            } catch (ex: Exception) {
                Timber.e(ex, "Неудачный парс цвета, непонятная схема: $color")
                null
            }
        }
    }
}
