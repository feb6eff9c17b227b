/*
 * Converts sp and dp to pixels and back using the system display metrics. Int variants round to
 * the nearest pixel, so 3 dp at density 2.75 gives 8.25 and then 8 px, while Float variants stay
 * unrounded.
 */
package ru.melrovio.smp.core.util.extension

import android.content.res.Resources

import kotlin.math.roundToInt

fun Float.spToPx() =
    (this * Resources.getSystem().displayMetrics.scaledDensity)

fun Float.dpToPx() =
    (this * Resources.getSystem().displayMetrics.density)

fun Int.dpToPx() =
    (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Float.pxToDp() =
    this / Resources.getSystem().displayMetrics.density

fun Int.pxToDp() =
    (this / Resources.getSystem().displayMetrics.density).roundToInt()
