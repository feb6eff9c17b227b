/*
 * Renders the cart as header rows and item rows, where view type 0 means a header and any other
 * type a CartViewHolder wired to the click and amount callbacks. List changes are diffed by
 * CartDiffUtils, whose DataFeature payload lets a row update only its amount.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffHeader
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.feature_cart.databinding.ItemCartBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemHeaderCardBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.HeaderViewHolder
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyItemAdapter
import sib.melrovio.ru.mediator_models.data_item.DataFeature

class CartAdapter(
    private val onItemClick: (Int) -> Unit,
    private var onAmountChanged: (String, Float) -> Unit
) : StickyItemAdapter(CartDiffUtils()) {

    /**
     * The sticky header is always bound with an empty string rather than its item's data.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        (holder as HeaderViewHolder).bind("")
    }

    /**
     * The item's view type doubles as its header position, so an item of type 0 maps to header
     * position 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return currentList[itemPosition].viewType
    }

    /**
     * Passing type 0 through createViewHolder reaches the header branch below, so sticky headers
     * reuse HeaderViewHolder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): BaseAsyncViewHolder {
        return createViewHolder(parent, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return if (viewType == 0) {
            val binding = ItemHeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CartViewHolder(binding, onItemClick, onAmountChanged)
        }
    }

    override fun onBindViewHolder(
        holder: BaseAsyncViewHolder,
        position: Int
    ) {
        // The casts rely on type 0 rows being DIffHeader and all others DIffItemData; any mismatch
        // throws ClassCastException.
        if (currentList[position].viewType == 0) (holder as HeaderViewHolder).bind((currentList[position] as DIffHeader).item)
        else (holder as CartViewHolder).bind((currentList[position] as DIffItemData).item)
    }

    override fun onBindViewHolder(
        holder: BaseAsyncViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to the base full bind; a DataFeature payload only updates the
        // amount, and any other payload leaves the row unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
        else if (payloads[0] is DataFeature) {
            (holder as CartViewHolder).bindNewAmount(payloads[0] as DataFeature?)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
}
