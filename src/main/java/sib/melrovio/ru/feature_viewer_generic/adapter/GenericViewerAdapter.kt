/*
 * Builds the rows of a generic item list: each new holder gets a freshly inflated row binding, and
 * the diff callback tells the base list adapter which items match and whether a row must be
 * redrawn.
 */
package sib.melrovio.ru.feature_viewer_generic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseListAdapter
import sib.melrovio.ru.feature_viewer_generic.databinding.ItemGenericDataBinding
import sib.melrovio.ru.mediator_models.data_item.DataItemGenerics

class GenericViewerAdapter() : BaseListAdapter<Int, DataItemGenerics, GenericViewHolder>(ItemGenericsDiffUtilsCallback(), null, { _ -> }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val binding = ItemGenericDataBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GenericViewHolder(binding)
    }

    class ItemGenericsDiffUtilsCallback : DiffUtil.ItemCallback<DataItemGenerics>() {

        override fun areItemsTheSame(
            oldItem: DataItemGenerics,
            newItem: DataItemGenerics
        ): Boolean {
            // Identity is the type value alone, so two items with equal type are treated as the
            // same entry changing, not as separate entries.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: DataItemGenerics,
            newItem: DataItemGenerics
        ): Boolean {
            // Contents compare with equals(); any mismatch makes the list rebind that row.
            return oldItem == newItem
        }
    }
}
