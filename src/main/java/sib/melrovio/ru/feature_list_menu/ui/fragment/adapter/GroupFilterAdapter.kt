/*
 * Shows group filters as a list of title and checked-flag pairs, delegating row views to
 * GroupFilterViewHolder and passing the clicked row index back through onFilterClick. Highlight
 * colors are stored as strings and handed to each row when it is bound.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import sib.melrovio.ru.feature_list_common.databinding.ItemFilterBinding
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

class GroupFilterAdapter(private val onFilterClick: ((Int) -> Unit))
    : BaseAsyncListAdapter<Pair<String, Boolean>, GroupFilterViewHolder>(GroupFilterDiffUtils()) {

    private var activeBackgroundColor: String = ""
    private var activeTextColor: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupFilterViewHolder {
        return GroupFilterViewHolder(
            ItemFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onFilterClick = onFilterClick
        )
    }

    override fun onBindViewHolder(holder: GroupFilterViewHolder, position: Int) {
        holder.bind(currentList[position], activeBackgroundColor, activeTextColor)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * A null argument leaves the current list or color unchanged. New colors only affect rows
     * bound after this call, not rows already on screen.
     */
    fun setData(filters: List<Pair<String, Boolean>>?, activeBackgroundColor: String? = null, activeTextColor: String? = null) {
        filters?.let { submitList(it) }
        activeBackgroundColor?.let { this.activeBackgroundColor = activeBackgroundColor }
        activeTextColor?.let { this.activeTextColor = activeTextColor }
    }
}
