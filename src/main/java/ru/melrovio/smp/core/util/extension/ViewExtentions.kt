package ru.melrovio.smp.core.util.extension

import android.view.View
import android.widget.TextView

/**
 * A null or blank string makes the view GONE and keeps its old text; any other string is set and
 * shown.
 */
fun TextView.setTextOrInvisible(string: String?) {
    if (string.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = string
    }
}
