/*
 * Builds the list of action buttons from CommunicationItem values, diffed asynchronously through
 * CommunicationItemDiffUtils. The adapter inflates one ActionButtonViewHolder per row and hands
 * each holder the shared onClick callback. Binding sets the row's click handler, an icon picked
 * from the row's place in the list, and the item's title.
 */
package sib.melrovio.ru.feature_communication_service.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

import sib.melrovio.ru.common.tools.setOnDebouncedClickListener
import sib.melrovio.ru.feature_communication_service.R
import sib.melrovio.ru.feature_communication_service.databinding.VhActionButtonBinding
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationItemDiffUtils

class CommunicationActionsAdapter(
    private val onClick: (item: CommunicationItem) -> Unit
) : BaseAsyncListAdapter<CommunicationItem, BaseAsyncViewHolder>(CommunicationItemDiffUtils()) {

    /**
     * Row count always follows currentList, the list last accepted by the async diffing base
     * adapter.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionButtonViewHolder {
        val binding = VhActionButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActionButtonViewHolder(binding, onClick)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ActionButtonViewHolder.
     */
    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        (holder as ActionButtonViewHolder).bind(currentList[position])
    }

    class ActionButtonViewHolder(
        private val binding: VhActionButtonBinding,
        private val onClick: (item: CommunicationItem) -> Unit
    ) : SimpleViewHolder<CommunicationItem>(binding) {

        override fun bind(data: CommunicationItem) {
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now, not an earlier one.
            binding.mainContainer.setOnDebouncedClickListener { onClick(data) }
            // The icon is chosen by the item's position in the list
            val backgroundIconResId =  when (position){
                // Only rows 0 and 1 get their own drawables; row 2 and every row after it share
                // the call icon.
                0 -> R.drawable.ic_send_request
                1 -> R.drawable.ic_feedback_service
                else -> R.drawable.ic_call_uds
            }
            binding.itemIconDecorator.setBackgroundResource(backgroundIconResId)
            binding.subtitle.setText(data.title)
        }
    }
}
