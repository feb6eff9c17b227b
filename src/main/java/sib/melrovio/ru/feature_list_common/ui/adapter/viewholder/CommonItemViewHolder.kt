/*
 * Binds one DataItem into the basic list row. It reports the row as visible, wires row clicks to
 * the position callback and fills the top and bottom headers from the item's layout settings. It
 * then loads the icon with a type-based fallback and sets the tint, title, subtitle, list
 * indicator and moderation state. The click lambda reads adapterPosition when the row is tapped,
 * not when it is bound.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemBasicBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem

class CommonItemViewHolder(
    private val binding: ItemBasicBinding,
    private var onClick: (Int) -> Unit,
    private val onVisibleItem: ((Int) -> Unit)? = null
) :
    SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // This runs on every bind, so a row that scrolls back into view reports its position
        // again.
        onVisibleItem?.invoke(adapterPosition)
        binding.root.setOnClickListener { onClick.invoke(adapterPosition) }

        HeadersSetter(data.layoutSettings, binding.includeTopHeaders.root, binding.includeBottomHeaders.root).
            invoke(binding.includeTopHeaders.tvLeftTop,
                binding.includeTopHeaders.tvCenterTop,
                binding.includeTopHeaders.tvRightTop,
                binding.includeBottomHeaders.tvLeftBottom,
                binding.includeBottomHeaders.tvCenterBottom,
                binding.includeBottomHeaders.tvRightBottom)

        binding.itemIconDecorator.setImageResource(R.drawable.mask_rounded_corner_8)
        binding.itemIcon.run {
            GlideTools.setImageWithGlide(
                imageLink = data.icon?.src,
                imageView = this,
                onFailed = { binding.itemIcon.setImageResource(ItemUiSelector.iconOf(data.type)) })
        }

        // An explicit tint on the icon wins; when parseItemColor yields null, the colour comes
        // from the item type.
        binding.itemIconDecorator.setColorFilter(
            (ItemUiSelector.parseItemColor(data.icon?.tint)
                ?: ItemUiSelector.tintIconOf(data.type, binding.root.context))
        )


        // Whitespace-only titles count as blank here and get the type's legend.
        binding.headerTitle.text = if (data.title.isNullOrBlank()) ItemUiSelector.legendOf(data.type, binding.root.context) else data.title
        binding.headerSubtitle.setTextOrInvisible(data.description)

        // A null cellLayout counts as empty and hides the indicator; "list:grid" shows it.
        binding.listIndicator.visibility = if ((data.cellLayout ?: "").contains("list:")) View.VISIBLE else View.GONE

        binding.circleModerationBar.setState(data.status)
    }
}
