/*
 * Renders a DataItem as a product card in a list. On each bind it first reports the adapter
 * position to the optional visibility callback, then collects image links, fills the title and
 * subtitle, and loads the image carousel. It also shows a favorites control when the item allows
 * it. Taps on the card and on its image both reach onClick with the current adapter position.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.enumerations.ItemStatus
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemProductBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

class ProductViewHolder(
    private val binding: ItemProductBinding,
    private var onClick: ((position: Int) -> Unit),
    private val onVisibleItem: ((position: Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        onVisibleItem?.invoke(adapterPosition)
        // Only the first component of type "form:imageCollection" is used. A missing link is added
        // as null and later mapped to "", so there is one entry per collection element.
        val images = arrayListOf<String?>()
        data.formComponents
            ?.find { it.type == "form:imageCollection" }
            ?.collectionValue?.forEach { images.add(it.links?.image) }

        with(binding) {
            root.setOnClickListener { onClick.invoke(adapterPosition) }
            // The favorites container is hidden on every bind because recycled holders may still
            // show it from an earlier item. It becomes visible again only if a favorites feature
            // is found below.
            favoritesContainer.visibility = View.GONE
            // The text block is hidden when the title is null or blank.
            if (data.title.isNullOrBlank()) textContainer.visibility = View.GONE else textContainer.visibility = View.VISIBLE
            productTitle.setTextOrInvisible(data.title)
            productSubtitle.setTextOrInvisible(data.description)

            //images
            productImage.setImageList(
                images.map { it ?: "" }.toMutableList(),
                data.guid,
                R.drawable.ic_product_placeholder,
                false,
                ContextCompat.getColor(root.context, R.color.markdownBackgroundColor)
            )
            // The image forwards its click to the root, so tapping the image reports the same
            // position as tapping the card.
            productImage.setOnClickListener { binding.root.performClick() }

            //favorites
            if (!ItemStatus.shouldShowingOnModerationBar(data.status))
                // Favorites are skipped when the status puts the item on the moderation bar. If
                // several favorites features exist, each one calls setData and the last one stays.
                data.features?.map { it.mapToFeature() }?.filter { it.type == "feature:favorites" }
                    ?.forEach { feature ->
                        binding.favoritesContainer.visibility = View.VISIBLE
                        binding.favoritesContainer.setData(feature, data.guid, true)
                    }
        }
    }
}
