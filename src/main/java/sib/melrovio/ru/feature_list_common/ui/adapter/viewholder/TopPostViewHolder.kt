/*
 * Shows a top post item as its title text only, with no click or visibility callbacks.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.feature_list_common.databinding.ItemTopPostBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class TopPostViewHolder(
    private val binding: ItemTopPostBinding
) : SimpleViewHolder<DataItem>(binding) {
    override fun bind(data: DataItem) {
        with(binding) {
            // A null title clears any text left over from recycling.
            topPostText.text = data.title
        }
    }
}
