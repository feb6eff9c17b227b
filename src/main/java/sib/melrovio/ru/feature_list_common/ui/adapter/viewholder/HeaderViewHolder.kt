/*
 * Shows a section header string and, for positions not above zero, an optional filter button. bind
 * sets the text and decides whether the button may appear. setFilterButton then picks the icon
 * from FilterButtonInfo and wires the click to report this header's text.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemHeaderCardBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.FilterButtonInfo

class HeaderViewHolder(
    private val binding: ItemHeaderCardBinding
) : BaseAsyncViewHolder(binding) {

    fun bind(
        item: String,
        position: Int? = -1,
        filterButtonInfo: FilterButtonInfo? = null
    ) = with(binding) {
        tvHeader.text = item
        // Elvis binds tighter than the comparison, so this reads as (position ?: 1) > 0. A null
        // position counts as 1 and hides the button. Position 3 hides it, while 0 or the default
        // -1 goes on to setFilterButton.
        if (position ?: 1 > 0) {
            filterButton.visibility = View.GONE
        } else {
            setFilterButton(item, filterButtonInfo)
        }
    }

    private fun setFilterButton(
        item: String,
        filterButtonInfo: FilterButtonInfo? = null
    ) = with(binding) {
        // A null info hides the button. The old listener is cleared before the button is restyled.
        filterButtonInfo?.let { info ->
            filterButton.setOnClickListener(null)
            filterButton.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    if (info.isButtonAssigned) {
                        // Used when isButtonAssigned is true, otherwise the not-assigned icon is
                        // used.
                        R.drawable.ic_filters_assigned
                    } else {
                        R.drawable.ic_filters_not_assigned
                    }
                )
            )
            filterButton.visibility = View.VISIBLE
            // The header text is passed back so the caller can tell which section's filter was
            // tapped.
            filterButton.setOnClickListener { info.onFilterClick.invoke(item) }
        } ?: run {
            filterButton.visibility = View.GONE
        }
    }
}
