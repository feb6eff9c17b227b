/*
 * Renders a DataItem as a status card. Headers come from the item's layout settings, and the icon
 * is loaded with Glide, falling back to a type-based icon. The title falls back to a type legend.
 * The status text and its color are read from the first form component, with grey used when no
 * color parses. Clicks report the adapter position to onClick.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemStatusBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import ru.melrovio.smp.core.util.ItemUiSelector as CoreItemUiSelector

class StatusItemViewHolder(
    private val binding: ItemStatusBinding,
    private var onClick: ((position: Int) -> Unit),
    private val onVisibleItem: ((position: Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {
    override fun bind(data: DataItem) {
        onVisibleItem?.invoke(adapterPosition)

        with(binding) {
            root.setOnClickListener { onClick.invoke(adapterPosition) }

            // HeadersSetter is built from the layout settings and both header containers, then
            // invoked with the six header text views to fill them.
            val headersSetter = HeadersSetter(data.layoutSettings,
                includeTopHeaders.root,
                includeBottomHeaders.root)

            headersSetter(
                includeTopHeaders.tvLeftTop,
                includeTopHeaders.tvCenterTop,
                includeTopHeaders.tvRightTop,
                includeBottomHeaders.tvLeftBottom,
                includeBottomHeaders.tvCenterBottom,
                includeBottomHeaders.tvRightBottom,
            )

            // If the remote icon fails to load, a local icon chosen by item type is shown instead.
            GlideTools.setImageWithGlide(data.icon?.src, itemIcon, onFailed = { itemIcon.setImageResource(ItemUiSelector.iconOf(data.type)) })
            headerTitle.text = if (data.title.isNullOrBlank()) ItemUiSelector.legendOf(data.type, root.context) else data.title
            headerSubtitle.setTextOrInvisible(data.description)
            // When there are no form components, the text is set to null and the view is left
            // empty.
            statusText.text = data.formComponents?.firstOrNull()?.componentValue
            // Text color comes from the first layout setting of the first component. If it is
            // missing or does not parse, colorGrey is used.
            statusText.setTextColor(
                CoreItemUiSelector.parseItemColor(data.formComponents?.firstOrNull()?.layoutSettings?.firstOrNull()?.textColor)
                    ?: ContextCompat.getColor(root.context, R.color.colorGrey)
            )
        }
    }
}
