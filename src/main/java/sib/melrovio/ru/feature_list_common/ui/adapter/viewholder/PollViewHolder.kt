/*
 * Binds one DataItem into a poll row of a list. It reports visibility and click positions through
 * adapterPosition and fills the headers through HeadersSetter. The icon is loaded with Glide and
 * tinted from the item or its type. The subtitle shows either the end date or the description. The
 * pass flags then decide the indicator and the icon dimming. The canPass check runs after the
 * isPassed check, so it can hide an indicator that isPassed would show.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import androidx.core.view.isVisible
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemPollBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

internal class PollViewHolder(
    private val binding: ItemPollBinding,
    private var onClick: (position: Int) -> Unit,
    private val onVisibleItem: ((position: Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // The visibility callback is optional; when it is null, nothing is reported.
        onVisibleItem?.invoke(adapterPosition)

        with(binding) {
            root.setOnClickListener {
                onClick(adapterPosition)
            }
            HeadersSetter(
                data.layoutSettings,
                includeTopHeaders.root,
                includeBottomHeaders.root
            ).invoke(
                includeTopHeaders.tvLeftTop,
                includeTopHeaders.tvCenterTop,
                includeTopHeaders.tvRightTop,
                includeBottomHeaders.tvLeftBottom,
                includeBottomHeaders.tvCenterBottom,
                includeBottomHeaders.tvRightBottom
            )
            // The decorator always gets the same mask drawable, and its color comes from the tint
            // applied below.
            itemIconDecorator.setImageResource(R.drawable.mask_rounded_corner_8)

            // When Glide reports a failure, the icon is replaced with the default icon for the
            // item's type.
            GlideTools.setImageWithGlide(
                data.icon?.src,
                itemIcon,
                onFailed = {
                    itemIcon.setImageResource(ItemUiSelector.iconOf(data.type))
                }
            )
            // A tint that parses from icon.tint wins; if it is missing or cannot be parsed, the
            // type's default tint is used.
            itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.icon?.tint)
                    ?: ItemUiSelector.tintIconOf(data.type, root.context)
            )
            // Null, empty or whitespace-only titles all fall back to the default poll text.
            headerTitle.text = if (data.title.isNullOrBlank()) {
                itemView.context.getString(R.string.title_poll_text)
            } else {
                data.title
            }

            // An end date takes priority over the description. The subtitle is forced visible and
            // shows only the date part, formatted into the poll subtitle string.
            if (!data.endDate.isNullOrBlank()) {
                headerSubtitle.isVisible = true
                headerSubtitle.text =
                    itemView.context.getString(R.string.subtitle_item_poll, StringFormatter.formatOnlyDate(data.endDate!!))
            } else {
                headerSubtitle.setTextOrInvisible(data.description)
            }

            // The indicator shows unless isPassed is exactly true, so a null isPassed counts as
            // not passed.
            pollIndicator.isVisible = data.isPassed != true
            // Only canPass == true leaves the opacity overlay fully transparent. A false or null
            // canPass sets the overlay alpha to 0.7 and hides the indicator. For example, isPassed
            // = null with canPass = null gives a hidden indicator and a 0.7 overlay.
            if (data.canPass == true) {
                itemIconOpacity.alpha = 0f
            } else {
                itemIconOpacity.alpha = 0.7f
                pollIndicator.isVisible = false
            }

            circleModerationBar.setState(data.status)
        }
    }
}
