/*
 * Shows DataItem entries as fixed-size image cells through a list adapter built on a DataItem diff
 * callback. Each holder gets the shared click callback and the size given at construction. Each
 * bind passes the item along with the current list's length.
 */
package sib.melrovio.ru.feature_list_images.adapter

import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup

import sib.melrovio.ru.core_base.baseClasses.adapter.DataItemDiffUtilsCallback
import sib.melrovio.ru.feature_list_images.databinding.ItemSingleImageBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

class ImageListAdapter(
    private val onClick: (Int) -> Unit,
    private var size: Size
) : BaseAsyncListAdapter<DataItem, ImageViewHolder>(DataItemDiffUtilsCallback()) {

    /**
     * The size is captured when a holder is created, so holders that already exist keep the size
     * they were built with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(
            ItemSingleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
            size
        )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item, currentList.size)
    }

    /**
     * Counts from currentList, the same list that onBindViewHolder indexes, so positions stay in
     * range.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
