/*
 * Replaces null with a default value. toIntOr also returns its default for an empty or unparsable
 * string, so "12a" gives value.
 */
package ru.melrovio.smp.core.util.extension

fun Int?.orZero() = this ?: 0

fun Double?.orZero() = this ?: 0.0

fun Long?.orZero() = this ?: 0L

fun Boolean?.orFalse() = this ?: false

fun Boolean?.orTrue() = this ?: true

fun Int?.orDefault(value: Int) = this ?: value

fun String?.toIntOr(value: Int): Int = try {
    if (this.isNullOrEmpty()) value else this.toInt()
} catch (e: Exception) {
    value
}
