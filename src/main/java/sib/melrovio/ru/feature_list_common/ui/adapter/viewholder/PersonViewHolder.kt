/*
 * Binds one DataItem into a person row of a list. bind first reports the row as visible, then
 * attaches a click listener and fills the top and bottom header text views through HeadersSetter.
 * It then sets the avatar, title, subtitle and moderation bar from the item. Both callbacks
 * receive adapterPosition, read when bind runs or when the click happens. The left-top header
 * color is written after HeadersSetter runs, so within bind it is the last write to that view's
 * text color.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import androidx.core.content.ContextCompat
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemPersonBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

internal class PersonViewHolder(
    private val binding: ItemPersonBinding,
    private var onClick: (position: Int) -> Unit,
    private val onVisibleItem: ((position: Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // The visibility callback is optional; when it is null, nothing is reported for this row.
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
            // Only the first layout setting of type LEFT_TOP counts. If layoutSettings is null or
            // has no such entry, this block leaves the text color unchanged.
            data.layoutSettings?.firstOrNull {
                it.type == LayoutSettingTypes.LEFT_TOP.value
            }?.let {
                // A null or blank textColor falls back to colorTextSubtitle. A non-blank value
                // that parseItemColor cannot turn into a color (null result) leaves the current
                // color as it is.
                if (!it.textColor.isNullOrBlank()) {
                    ItemUiSelector.parseItemColor(it.textColor!!)?.let { color ->
                        includeTopHeaders.tvLeftTop.setTextColor(color)
                    }
                } else {
                    includeTopHeaders.tvLeftTop.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.colorTextSubtitle
                        )
                    )
                }
            }

            // The number is layoutPosition modulo 10, so positions 3, 13 and 23 all pass 3.
            personIcon.setAvatarFromLink(
                imageLink = data.icon?.src,
                placeholderRes = R.drawable.avatar_placeholder_person,
                number = layoutPosition % 10
            )
            // Only a null or empty title gets the default person text; a whitespace-only title
            // such as " " is shown as is.
            headerTitle.text = if (data.title.isNullOrEmpty()) {
                itemView.context.getString(R.string.title_person_text)
            } else {
                data.title
            }
            headerSubtitle.setTextOrInvisible(data.description)

            circleModerationBar.setState(data.status)
        }
    }
}
