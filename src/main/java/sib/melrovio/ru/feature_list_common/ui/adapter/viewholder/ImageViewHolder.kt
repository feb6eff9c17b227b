/*
 * Binds a DataItem to an image list row: it reports the row as visible, sends clicks with the
 * row's position, fills the top and bottom header texts through HeadersSetter, then loads the
 * item's image link center-cropped with Glide. If that load fails, showIcon shows the item's icon
 * instead, centered on a background color. If the icon cannot load either, a built-in icon chosen
 * by the item's type is shown.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.graphics.PorterDuff
import android.widget.ImageView

import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.feature_list_common.databinding.ItemImageBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem

class ImageViewHolder(
    private val binding: ItemImageBinding,
    private var onClick: (i: Int) -> Unit,
    private val onVisibleItem: ((Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // This runs on every bind, so a recycled row is reported again each time it is rebound.
        onVisibleItem?.invoke(adapterPosition)

        // The position is read when the click happens, not at bind time, so the callback gets the
        // row's current position even after items move.
        binding.root.setOnClickListener { onClick.invoke(adapterPosition) }

        HeadersSetter(
            data.layoutSettings,
            binding.includeTopHeaders.root,
            binding.includeBottomHeaders.root
        ).invoke(
            tvLeftTop = binding.includeTopHeaders.tvLeftTop,
            tvCenterTop = binding.includeTopHeaders.tvCenterTop,
            tvRightTop = binding.includeTopHeaders.tvRightTop,
            tvLeftBottom = binding.includeBottomHeaders.tvLeftBottom,
            tvCenterBottom = binding.includeBottomHeaders.tvCenterBottom,
            tvRightBottom = binding.includeBottomHeaders.tvRightBottom
        )

        // Falls back to the item icon when the image cannot be loaded
        GlideTools.setImageWithGlide(
            data.links?.image,
            binding.contentImage,
            onFailed = { showIcon(data) },
            isCenterCrop = true
        )
    }

    private fun showIcon(data: DataItem) {
        val contentImage = binding.contentImage
        contentImage.scaleType = ImageView.ScaleType.CENTER
        contentImage.backgroundTintMode = PorterDuff.Mode.DST_OVER
        // When parseItemColor returns null, the background color comes from the item's type
        // instead.
        val colorInt = ItemUiSelector.parseItemColor(data.icon?.tint)
            ?: ItemUiSelector.tintIconOf(data.type, itemView.context)
        contentImage.setBackgroundColor(colorInt)

        // The icon is loaded without cropping, so it keeps the centered scale set above and the
        // background color shows around it.
        GlideTools.setImageWithGlide(
            data.icon?.src,
            binding.contentImage,
            onFailed = { binding.contentImage.setImageResource(ItemUiSelector.iconOf(data.type)) },
            isCenterCrop = false
        )
    }
}
