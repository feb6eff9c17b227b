package ru.melrovio.smp.core.ui.base.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callbacks shared by adapters whose rows are plain values.
 */
object CommonDiffUtils {

    object StringDiffUtils : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
