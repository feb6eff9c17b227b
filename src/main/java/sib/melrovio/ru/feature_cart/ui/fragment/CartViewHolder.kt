/*
 * Binds one cart entry into an ItemCartBinding row. It loads the thumbnail from the first image
 * collection component, fills the name, price and weight texts from attributes of the first group
 * component, and passes the first feature to the amount button. A row tap reports the adapter
 * position to onClick. The amount button reports through the listener's onClick(Float), which
 * pairs the value with the guid of the item last bound. bindNewAmount refreshes only the button,
 * without redoing the image and texts.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.util.CountButtonEventListener
import sib.melrovio.ru.feature_cart.databinding.ItemCartBinding
import sib.melrovio.ru.mediator_models.data_item.DataFeature
import sib.melrovio.ru.mediator_models.data_item.DataItem

class CartViewHolder(
    private val binding: ItemCartBinding,
    private var onClick: (Int) -> Unit,
    private var onAmountChanged: (String, Float) -> Unit
) : SimpleViewHolder<DataItem>(binding), CountButtonEventListener<Float> {

    /**
     * Replaced on every bind, so an amount change reported after the holder is recycled carries
     * the guid of the new item; it is null before the first bind.
     */
    private var currentItem: DataItem? = null

    /**
     * Called by menuCartBtn, which is registered in bind as its amount listener.
     */
    override fun onClick(value: Float) {
        onAmountChanged(currentItem?.guid.orEmpty(), value)
    }

    override fun bind(data: DataItem) {
        currentItem = data
        with(binding) {
            // Registered on every bind, because the same holder and button are reused for
            // different items.
            menuCartBtn.setAmountSimpleListener(this@CartViewHolder)
            root.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it follows
                // later moves in the list.
                onClick(adapterPosition)
            }
            menuCartBtn.setOnClickListener {
                onCartButtonClick()
            }

            // If any link in the chain is null or missing, imageUrl is null, and the load is left
            // to GlideTools with its onFailed fallback.
            val imageUrl = data.formComponents?.firstOrNull {
                it.type == "form:imageCollection"
            }?.collectionValue?.firstOrNull()?.links?.thumbnail

            GlideTools.setImageWithGlide(
                imageLink = imageUrl,
                imageView = menuItemIconIv,
                onFailed = {
                    menuItemIconIv.setImageResource(sib.melrovio.ru.feature_list_common.R.drawable.icon_item_food_cup_white_80)
                    val padding = 6.dpToPx()
                    menuItemIconIv.setPadding(padding, padding, padding, padding)
                }
            )

            // Each text is set from its attribute; a missing attribute clears the text. The cast
            // throws if componentValue is not a CharSequence.
            menuItemDescriptionTv.text = data.formComponents?.firstOrNull { it.type == "form:group" }?.attributes?.firstOrNull { it.title == "Название" }
                ?.componentValue as CharSequence?

            menuItemPriceTv.text = data.formComponents?.firstOrNull { it.type == "form:group" }?.attributes?.firstOrNull { it.title == "Сумма заказа" }
                ?.componentValue as CharSequence?

            menuItemWeightTv.text = data.formComponents?.firstOrNull { it.type == "form:group" }?.attributes?.firstOrNull { it.title == "Вес" }
                ?.componentValue as CharSequence?

            data.features?.firstOrNull()?.let {
                // Only the first feature drives the button; when features is null or empty,
                // setData is not called on this bind.
                menuCartBtn.setData(it)
            }
        }
    }

    /**
     * Null is ignored; otherwise only the button is updated, for example to show a changed amount
     * without reloading the image.
     */
    fun bindNewAmount(feature: DataFeature?) {
        feature?.let {
            with(binding) {
                menuCartBtn.setData(it)
            }
        }
    }

    /**
     * A tap on the button itself goes to onInactiveBtnClick, separately from the amount listener
     * set in bind.
     */
    private fun onCartButtonClick() {
        with(binding) {
            menuCartBtn.onInactiveBtnClick()
        }
    }
}
