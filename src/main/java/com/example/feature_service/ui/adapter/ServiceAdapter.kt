/*
 * Shows a list of DataItem entries as service cards: each row inflates an ItemServiceCardBinding
 * into a ServiceViewHolder, and binding passes that holder the item at the row position together
 * with the click callback, which receives the item's guid. List updates are compared by the nested
 * callback, which matches items by guid and treats a matched pair as unchanged only when title,
 * layout settings, features, icon and type are all equal.
 */
package com.example.feature_service.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.feature_service.databinding.ItemServiceCardBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class ServiceAdapter(
    private val onClick: (String) -> Unit
) :
    BaseAsyncListAdapter<DataItem, ServiceViewHolder>(ServicesDataItemDiffUtilsCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The parent is passed so the layout params apply, but attachToParent is false because the
        // RecyclerView adds the row itself.
        val binding = ItemServiceCardBinding.inflate(layoutInflater, parent, false)
        return ServiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bindTo(currentList[position], onClick)
    }

    private class ServicesDataItemDiffUtilsCallback : DiffUtil.ItemCallback<DataItem>() {

        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            return oldItem.guid == newItem.guid
        }

        /**
         * A change only in fields outside these five does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            return (oldItem.title == newItem.title)
                    && (oldItem.layoutSettings == newItem.layoutSettings)
                    && (oldItem.features == newItem.features)
                    && (oldItem.icon == newItem.icon)
                    && (oldItem.type == newItem.type)
        }

    }
}
