/*
 * Binds one past poll pass to a row: the formatted pass time becomes the title, the icon is tinted
 * and loaded from the shared poll icon, and a click reports the row's adapter position.
 */
package sib.melrovio.ru.feature_viewer_poll.adapter

import androidx.core.content.ContextCompat

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.databinding.PollAnswerListItemBinding
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataPollPass

class PollAnswersViewHolder(private val binding: PollAnswerListItemBinding, private var onClick: (position: Int) -> Unit, private var pollIcon:DataItemIcon?):
    BaseViewHolder<DataPollPass>(binding) {

    override fun bind(data: DataPollPass, size: Int) {
        // A null passTime is passed to the formatter as an empty string.
        binding.titleCardView.text = StringFormatter.formatDateTime(data.passTime ?: "")
        // Falls back to the accent color when the icon has no tint or parseItemColor returns null
        // for it.
        val tintColor = ItemUiSelector.parseItemColor(pollIcon?.tint)
            ?: ContextCompat.getColor(binding.root.context, R.color.colorAccent)
        binding.iconItemDecorator.setColorFilter(tintColor)
        // If loading the icon source fails, the bundled poll icon is shown instead.
        GlideTools.setImageWithGlide(
            pollIcon?.src,
            binding.iconItem,
            onFailed = {
                binding.iconItem.setImageResource(R.drawable.icon_item_poll_24)
            }
        )
        binding.iconItemOpacity.alpha = 0.7f
        binding.root.setOnClickListener {
            // adapterPosition is read when the click happens rather than at bind time, so it
            // follows later moves in the list.
            onClick.invoke(adapterPosition)
        }
    }
}
