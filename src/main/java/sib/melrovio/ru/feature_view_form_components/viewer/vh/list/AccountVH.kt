/*
 * Binds one account entry of a form list: a header title and subtitle, a remote icon and its tint.
 * Every value falls back to a type-based default from ItemUiSelector when the item lacks it, and
 * calling super first keeps the base class's tap-to-open handling.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.util.AttributeSet
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.databinding.FcvAccountsAccountVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class AccountVH(context: Context, attrs: AttributeSet?)
    : BaseVH<FcvAccountsAccountVhBinding>(context, attrs, FcvAccountsAccountVhBinding::inflate, true) {
    override fun setData(item: DataItem) {
        super.setData(item)

        // A null, empty or whitespace-only title shows the type's legend instead.
        binding.headerTitle.text =
            if (item.title.isNullOrBlank()) ItemUiSelector.legendOf(item.type, context) else item.title
        binding.headerSubtitle.setTextOrInvisible(item.description)

        GlideTools.setImageWithGlide(
            imageLink = item.icon?.src,
            imageView = binding.itemIcon,
            onFailed = {
                binding.itemIcon.setImageResource(ItemUiSelector.iconOf(item.type))
            })

        binding.itemIconDecorator.setColorFilter(
            ItemUiSelector.parseItemColor(item.icon?.tint) ?: ItemUiSelector.tintIconOf(item.type, context)
        )
    }
}
