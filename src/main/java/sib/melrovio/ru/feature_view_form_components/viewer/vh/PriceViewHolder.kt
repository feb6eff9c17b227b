/*
 * Shows a price component by putting its componentValue string into the price text view as is,
 * with no formatting; the size argument is unused.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FcvPriceBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class PriceViewHolder(
    private val binding: FcvPriceBinding
) : BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size:Int) {
        binding.tvPrice.text = data.componentValue
    }
}
