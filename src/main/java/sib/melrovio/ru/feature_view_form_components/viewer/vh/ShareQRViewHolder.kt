/*
 * Shows the share-QR component's title and makes its button send a command:componentShareQR
 * navigation broadcast with no layout or list id.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvShareQrBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class ShareQRViewHolder(
    private val binding: FcvShareQrBinding
) : BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size:Int) {
        binding.listTitle.text = data.title

        // setOnClickListener replaces the previous listener, so rebinding a reused holder never
        // stacks click handlers.
        binding.listButtonMore.setOnClickListener {
            NavBroadcastHelper.sendNavBroadcast("command:componentShareQR", null,  false,false,  null, null, binding.root.context)

        }
    }
}
