/*
 * Shows an FAQ title and, when its button is tapped, sends a navigation broadcast with the
 * internal:open command, the FAQ layout and the component's guid, leaving the actual navigation to
 * whatever receives that broadcast.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFaqBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class FaqViewHolder(private val binding: FcvFaqBinding) :
    BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size: Int) {
        binding.faqTitle.text = data.title
        binding.faqButtonTitle.setOnClickListener {
            NavBroadcastHelper.sendNavBroadcast(
                command = "internal:open",
                layout = "command:componentFAQ",
                itemGuid = data.guid,
                context = binding.root.context
            )
        }
    }
}
