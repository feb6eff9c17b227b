package sib.melrovio.ru.feature_list_menu.ui.fragment.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A filter row is identified by its title; a changed checked flag rebinds the row in place.
 */
class GroupFilterDiffUtils : DiffUtil.ItemCallback<Pair<String, Boolean>>() {
    override fun areItemsTheSame(oldItem: Pair<String, Boolean>, newItem: Pair<String, Boolean>): Boolean {
        return oldItem.first == newItem.first
    }

    override fun areContentsTheSame(oldItem: Pair<String, Boolean>, newItem: Pair<String, Boolean>): Boolean {
        return oldItem == newItem
    }
}
