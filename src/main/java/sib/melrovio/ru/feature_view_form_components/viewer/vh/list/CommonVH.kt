/*
 * Fills the common list row from a DataItem. The title, icon and tint each come from the item's
 * own fields when those are usable, and fall back to defaults chosen by item.type otherwise.
 * super.setData runs first inside the binding scope, and handleCommands wires the item's commands
 * to the dots indicator last.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.util.AttributeSet
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListCommonVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class CommonVH(context: Context, attrs: AttributeSet?) :
        BaseVH<FcvListCommonVhBinding>(context, attrs, FcvListCommonVhBinding::inflate, true) {

    override fun setData(item: DataItem) {
        binding.apply {
            super.setData(item)
            // A null, empty or whitespace-only title such as "  " is replaced by the legend
            // ItemUiSelector returns for item.type.
            headerTitle.text =
                    if (item.title.isNullOrBlank()) {
                        ItemUiSelector.legendOf(item.type, context)
                    } else {
                        item.title
                    }
            headerSubtitle.setTextOrInvisible(item.description)
            // When the image load reports failure, the onFailed callback puts the type's default
            // icon into itemIcon.
            GlideTools.setImageWithGlide(
                    item.icon?.src,
                    itemIcon,
                    onFailed = { itemIcon.setImageResource(ItemUiSelector.iconOf(item.type)) }
            )
            // If parseItemColor gives null for the item's tint, the elvis operator falls back to
            // the default tint for the type.
            itemIconDecorator.setColorFilter(
                    ItemUiSelector.parseItemColor(item.icon?.tint)
                            ?: ItemUiSelector.tintIconOf(item.type, context)
            )
            handleCommands(item, dotsIndicator)
        }
    }
}
