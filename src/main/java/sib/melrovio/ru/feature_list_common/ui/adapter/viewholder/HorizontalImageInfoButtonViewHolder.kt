/*
 * Binds a DataItem into a horizontal menu card. The card shows a thumbnail from the first
 * image-collection entry, with a fallback icon if loading fails. Description, price and weight
 * texts come from attributes of the first "form:group" component, looked up by title.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemHorizontalImageBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class HorizontalImageInfoButtonViewHolder(
    private val binding: ItemHorizontalImageBinding,
    private val onVisibleItem: ((position: Int) -> Unit)? = null,
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // Called on every bind with the current adapter position, before the image and texts are
        // set.
        onVisibleItem?.invoke(adapterPosition)

        // Only the first entry's thumbnail link is used, and only from the first matching
        // component.
        val imageCollection = data.formComponents?.find { it.type == "form:imageCollection" }
        // onFailed swaps in a bundled cup icon when Glide reports a failed load.
        GlideTools.setImageWithGlide(
            imageLink = imageCollection?.collectionValue?.firstOrNull()?.links?.thumbnail,
            imageView = binding.menuItemIconIv,
            onFailed = {
                binding.menuItemIconIv.setImageResource(R.drawable.icon_item_food_cup_white_80)
            }
        )

        // Only the first group is searched for each attribute
        val groupNameComponent = data.formComponents?.find { it.type == "form:group" }
            ?.attributes?.find { it.title == "Название" }
        // Titles are matched exactly. When no matching attribute exists, the view's text is
        // cleared.
        binding.menuItemDescriptionTv.text = groupNameComponent?.componentValue

        // The group lookup is repeated for each attribute, so each of the three texts scans
        // formComponents again.
        val groupPriceComponent = data.formComponents?.find { it.type == "form:group" }
            ?.attributes?.find { it.title == "Сумма заказа" }
        // componentValue is shown as stored, with no number or currency formatting.
        binding.menuItemPriceTv.text = groupPriceComponent?.componentValue

        val groupWeightComponent = data.formComponents?.find { it.type == "form:group" }
            ?.attributes?.find { it.title == "Вес" }
        binding.menuItemWeightTv.text = groupWeightComponent?.componentValue
    }
}
