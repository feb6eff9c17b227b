/*
 * Renders one DataItem as a fixed-size tile. Photo cards load their thumbnail through GlideTools.
 * Any other type, or a failed thumbnail load, falls back to an icon drawn over a tint colour. If
 * the icon source also fails to load, a built-in resource picked by item type is shown.
 */
package sib.melrovio.ru.feature_list_images.adapter

import android.graphics.PorterDuff
import android.util.Size
import android.widget.ImageView

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_list_images.databinding.ItemSingleImageBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class ImageViewHolder(
    private val binding: ItemSingleImageBinding,
    private var onClick: (Int) -> Unit,
    private val size: Size
) : BaseViewHolder<DataItem>(binding) {
    /**
     * Width and height are given in dp and converted to pixels once per holder; clipToOutline
     * keeps content inside the root's outline.
     */
    init {
        binding.root.run {
            layoutParams.width = size.width.dpToPx()
            layoutParams.height = size.height.dpToPx()
            clipToOutline = true
        }
    }

    private val drawableTransitionFactory = DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true)
        .build()

    override fun bind(data: DataItem, size: Int) {
        // adapterPosition is read when the click happens rather than at bind time, so a row that
        // moved after binding reports its current position.
        binding.root.setOnClickListener { onClick.invoke(adapterPosition) }
        if (data.type == "card:photo") {
            GlideTools.setImageWithGlide(
                data.links?.thumbnail,
                binding.ivItem,
                onFailed = {
                    showIcon(binding.ivItem, data)
                }
            )
        } else showIcon(binding.ivItem, data)
    }

    private fun showIcon(imageView: ImageView, item: DataItem) {
        imageView.run {
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintMode = PorterDuff.Mode.DST_OVER
            // The item's own tint wins; the type's default tint is used only when parsing the
            // item's tint gives null.
            setBackgroundColor(
                ItemUiSelector.parseItemColor(item.icon?.tint)
                    ?: ItemUiSelector.tintIconOf(item.type, itemView.context)
            )
        }
        // isCenterCrop is false here, which matches the CENTER scale type set just above.
        GlideTools.setImageWithGlide(
            item.icon?.src,
            imageView,
            onFailed = {
                imageView.setImageResource(ItemUiSelector.iconOf(item.type))
            },
            isCenterCrop = false
        )
    }
}
