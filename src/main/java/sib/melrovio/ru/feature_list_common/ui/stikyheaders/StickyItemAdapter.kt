/*
 * Declares an abstract list adapter for DIffModel entries with sticky headers. Subclasses must
 * create and bind header view holders and map each item position to the position of its header.
 * Diffing defaults to DIffModelDiffUtils unless another callback is given.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

/**
 * When no comparator is supplied, or the caller passes null, the adapter falls back to
 * DIffModelDiffUtils. The chosen callback is passed to BaseAsyncListAdapter's constructor.
 */
abstract class StickyItemAdapter constructor(private val customDiffUtils: DiffUtil.ItemCallback<DIffModel>? = null): BaseAsyncListAdapter<DIffModel,BaseAsyncViewHolder>(customDiffUtils?:DIffModelDiffUtils()) {

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): BaseAsyncViewHolder
    abstract fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int)
    /**
     * Implementations return the position of the header that governs the item at itemPosition.
     * That result is meant to be passed to onBindHeaderViewHolder as headerPosition.
     */
    abstract fun getHeaderPositionForItem(itemPosition: Int): Int


}
