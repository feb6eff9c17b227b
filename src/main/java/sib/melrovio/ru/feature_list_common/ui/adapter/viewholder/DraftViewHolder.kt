/*
 * Binds a DataItem into a draft row. It uses the same position callbacks and header filling as the
 * basic row, but the icon and tint are fixed, and the creation date is the subtitle.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemDraftBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem

class DraftViewHolder(
    private val binding: ItemDraftBinding,
    private var onClick: (Int) -> Unit,
    private val onVisibleItem: ((Int) -> Unit)? = null
) :
    SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        onVisibleItem?.invoke(adapterPosition)
        binding.root.setOnClickListener { onClick.invoke(adapterPosition) }

        HeadersSetter(
            data.layoutSettings,
            binding.includeTopHeaders.root,
            binding.includeBottomHeaders.root
        ).invoke(
            binding.includeTopHeaders.tvLeftTop,
            binding.includeTopHeaders.tvCenterTop,
            binding.includeTopHeaders.tvRightTop,
            binding.includeBottomHeaders.tvLeftBottom,
            binding.includeBottomHeaders.tvCenterBottom,
            binding.includeBottomHeaders.tvRightBottom
        )

        // Mask, icon and tint are fixed resources, so data.icon and data.type play no part in a
        // draft row.
        binding.itemIconDecorator.setImageResource(R.drawable.mask_round_40)
        binding.itemIcon.setImageResource(R.drawable.icon_item_draft_24)
        binding.itemIconDecorator.setColorFilter(
            ContextCompat.getColor(
                binding.root.context,
                sib.melrovio.ru.common.R.color.colorPrimaryDark
            )
        )

        // Only a null or empty title gets the draft label; a whitespace-only
        // one is shown as is.
        if (!data.title.isNullOrEmpty())
            binding.headerTitle.text = data.title
        else
            binding.headerTitle.text = itemView.context.getString(R.string.title_draft)

        // A null createDate is passed as an empty string, and whatever the formatter returns for
        // it goes to the subtitle.
        val date = DateFormatter.formatToDateTime(data.createDate.orEmpty(), binding.root.context)
        binding.headerSubtitle.setTextOrInvisible(date)

        // This always passes null instead of data.status, so a draft never shows the item's
        // status. It is set on each bind because a recycled holder keeps the state left by its
        // previous item.
        binding.circleModerationBar.setState(null)
    }
}
