package sib.melrovio.ru.core_base.baseClasses.adapter

import androidx.recyclerview.widget.DiffUtil
import sib.melrovio.ru.mediator_models.data_item.DataItem

/**
 * Rows of DataItem lists: the same guid is the same row, and any change in its data rebinds it.
 */
class DataItemDiffUtilsCallback : DiffUtil.ItemCallback<DataItem>() {

    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
        oldItem.guid == newItem.guid

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
        oldItem == newItem
}
