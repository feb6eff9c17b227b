/*
 * Adapts a list of DIffModel items for the tenant selector, with sticky header support. View type
 * 0 is a header bound from DIffHeader, and view type 14 is a tenant card bound from DIffItemData.
 * Card clicks are forwarded through onClick with a nullable string. Any other type falls back to
 * the header layout and is left unbound.
 */
package ru.melrovio.smp.feature_tenant.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffHeader
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.feature_tenant.databinding.ItemTenantCardBinding

import sib.melrovio.ru.feature_list_common.databinding.ItemHeaderCardBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.HeaderViewHolder
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyItemAdapter

class TenantSelectorAdapter(private val onClick: (String?) -> Unit) : StickyItemAdapter() {

    /**
     * Every sticky header shows an empty string, whatever its position.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        (holder as HeaderViewHolder).bind("")
    }

    /**
     * Returns the item's view type number, not a list index, so a tenant card at any position
     * yields 14.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int = (currentList[itemPosition] as DIffModel).viewType

    /**
     * Passing type 0 makes createViewHolder build a HeaderViewHolder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup) = createViewHolder(parent, 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        // Unknown view types still get a header layout, so a holder is always produced.
        return when (viewType) {
            0 -> HeaderViewHolder(ItemHeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            14 -> TenantSelectorViewHolder(ItemTenantCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
            else -> HeaderViewHolder(ItemHeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        // Each cast requires that the model subclass match its view type. Types other than 0 and
        // 14 are not bound.
        when ((currentList[position] as DIffModel).viewType) {
            0 -> (holder as HeaderViewHolder).bind((currentList[position] as DIffHeader).item)
            14 -> (holder as TenantSelectorViewHolder).bind((currentList[position] as DIffItemData).item)
            else -> {}
        }
    }

    /**
     * The type comes from the model itself, so onCreateViewHolder receives 0, 14 or a type that
     * falls back to a header.
     */
    override fun getItemViewType(position: Int): Int {
        return (currentList[position] as DIffModel).viewType
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
}
