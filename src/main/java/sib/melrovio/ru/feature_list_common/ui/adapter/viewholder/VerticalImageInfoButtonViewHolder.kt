/*
 * Binds one DataItem into a vertical card: header texts, a thumbnail, the title, price, weight,
 * calories, a cart button and a like button. bind runs setListeners first, so the current item's
 * amount callback exists before setMenuCardButton passes it to the cart button. Price, weight and
 * calories come from the attributes of the first "form:group" form component, matched by title or
 * name. Row clicks and visibility are reported by adapterPosition, while basket changes are
 * reported by the item's guid.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import androidx.core.view.isVisible
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemVerticalImageBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

class VerticalImageInfoButtonViewHolder(
    private val binding: ItemVerticalImageBinding,
    private val onItemClick: (Int) -> Unit,
    private val onBasketClick: ((String, Float) -> Unit)? = null,
    private val onVisibleItem: ((Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {

    /**
     * Rebuilt on every bind so that it captures the guid of the item now bound, not that of an
     * item this recycled holder showed earlier; it is null only before the first bind.
     */
    private var onChangeAmountClick: ((Float) -> Unit)? = null

    override fun bind(data: DataItem) {
        onVisibleItem?.invoke(adapterPosition)
        // Must run before setMenuCardButton, or the cart button would get no amount listener on
        // the first bind and a stale item's listener on later binds.
        setListeners(data)
        setHeaders(data)
        setItemImage(data)
        setItemFields(data)
        setMenuCardButton(data)
        setLikeButton(data)
    }

    private fun setHeaders(data: DataItem) {
        val textHeadersSettings = data.layoutSettings

        val inclTopHeaders = binding.includeTopHeaders.root
        val inclBottomHeaders = binding.includeBottomHeaders.root

        val tvLeftTop = binding.includeTopHeaders.tvLeftTop
        val tvCenterTop = binding.includeTopHeaders.tvCenterTop
        val tvRightTop = binding.includeTopHeaders.tvRightTop

        val tvLeftBottom = binding.includeBottomHeaders.tvLeftBottom
        val tvCenterBottom = binding.includeBottomHeaders.tvCenterBottom
        val tvRightBottom = binding.includeBottomHeaders.tvRightBottom

        HeadersSetter(
            textHeadersSettings,
            inclTopHeaders,
            inclBottomHeaders
        ).invoke(
            tvLeftTop,
            tvCenterTop,
            tvRightTop,
            tvLeftBottom,
            tvCenterBottom,
            tvRightBottom
        )

        // A null cellLayout counts as empty, so the indicator is hidden; any value containing
        // "list:" anywhere shows it.
        binding.listIndicator.isVisible = (data.cellLayout ?: "").contains("list:")
        binding.circleModerationBar.setState(data.status)
    }

    private fun setItemImage(data: DataItem) {
        // Takes the thumbnail link of the first entry in the first "form:imageCollection"
        // component; a missing level anywhere in the chain yields a null URL.
        val imageUrl = data.formComponents?.find { it.type == "form:imageCollection" }
            ?.collectionValue
            ?.firstOrNull()
            ?.links?.thumbnail

        GlideTools.setImageWithGlide(
            imageUrl,
            binding.menuItemIconIv,
            null,
            {
                binding.menuItemIconIv.setImageResource(R.drawable.icon_item_food_cup_white_80)
            }
        )
    }

    private fun setItemFields(data: DataItem) {

        // A null or blank title falls back to a label that ItemUiSelector builds from the item
        // type.
        binding.menuItemDescriptionTv.text =
            data.title.takeUnless { it.isNullOrBlank() } ?: ItemUiSelector.legendOf(
                data.type,
                binding.root.context
            )

        val group = data.formComponents?.find { it.type == "form:group" }

        // Attributes are matched by their display title; when none matches, the text is set to
        // empty so a recycled view does not keep the previous value.
        val component = group?.attributes?.find { it.title == "Сумма заказа" }
        binding.menuItemPriceTv.text = component?.componentValue ?: ""

        val weightComponent = group?.attributes?.find { it.title == "Вес" }
        binding.productWeightTv.text = weightComponent?.componentValue ?: ""

        val caloriesComponent =
            group?.attributes
                ?.find { it.name == "Calories" }
                ?.componentValue
        // A value of "0" is treated like a missing one; INVISIBLE hides the text but keeps its
        // layout space.
        if (caloriesComponent.isNullOrEmpty() || caloriesComponent == "0") {
            binding.productCaloriesTv.visibility = View.INVISIBLE
        } else {
            binding.productCaloriesTv.visibility = View.VISIBLE
            binding.productCaloriesTv.text = binding.root.context.getString(
                R.string.vertical_image_info_button_calories_text,
                caloriesComponent
            )
        }
    }

    private fun setMenuCardButton(data: DataItem) {
        // Uses the first feature whatever its type, unlike the like button, which searches by
        // type; with no features the button is not touched.
        val feature = data.features?.firstOrNull()
        if (feature != null) {
            binding.menuCartBtn.setData(feature)

            onChangeAmountClick?.let { onClick ->
                binding.menuCartBtn.setChangeAmountListener(onClick)
            }
        }
    }

    private fun setLikeButton(data: DataItem) {
        // Without a "feature:likes" feature the like button is left as it is.
        val feature = data.features?.find { it.type == "feature:likes" } ?: return

        binding.menuItemLikeBtn.setData(
            feature.mapToFeature(),
            data.guid
        )
    }

    private fun setListeners(data: DataItem) {
        binding.root.setOnClickListener {
            onItemClick(adapterPosition)
        }
        // A plain tap only calls onInactiveBtnClick; amount changes reach onBasketClick through
        // the separate change-amount listener.
        binding.menuCartBtn.setOnClickListener {
            binding.menuCartBtn.onInactiveBtnClick()
        }

        onChangeAmountClick = { count: Float ->
            onBasketClick?.invoke(data.guid, count)
        }
    }

}
