/*
 * Shows a list of image links as fixed-size square cells, with an optional add cell at the end.
 * getItemCount and getItemViewType both work out the layout from currentList and maxImagesCount.
 * The add cell follows the images while there are fewer than maxImagesCount of them, and it is the
 * only cell when the list is empty. onCreateViewHolder inflates a cell for each view type.
 * onBindViewHolder repeats the type check to pick the holder, then loads the image or wires the
 * add and remove callbacks.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.CommonDiffUtils
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionButtonVhBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionItemVhBinding

/**
 * imageSize is in dp and sets both the width and the height of every cell. onRemoveClick receives
 * the adapter position of the image that was tapped.
 */
class CollectionComponentAdapter(
    val imageSize: Int,
    val maxImagesCount: Int,
    val onAddClick: () -> Unit,
    val onRemoveClick: (position: Int) -> Unit
) : BaseAsyncListAdapter<String, BaseAsyncViewHolder>(CommonDiffUtils.StringDiffUtils) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return when (viewType) {
            IMAGE -> {
                val binding = FceCollectionItemVhBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding.root.layoutParams.width = imageSize.dpToPx()
                binding.root.layoutParams.height = imageSize.dpToPx()
                // Clips the cell's content to the view outline, which by default comes from the
                // background shape.
                binding.root.clipToOutline = true

                CollectionItemViewHolder(binding, onRemoveClick)
            }

            else -> {
                val binding = FceCollectionButtonVhBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // The add cell gets the same square size as the image cells.
                binding.root.layoutParams.width = imageSize.dpToPx()
                binding.root.layoutParams.height = imageSize.dpToPx()
                binding.root.clipToOutline = true

                CollectionAddButtonViewHolder(binding, onAddClick)
            }
        }
    }

    /**
     * True while the image count is below the limit. With maxImagesCount 3 it is true for 2 images
     * and false for 3.
     */
    private fun hasAddButton() = maxImagesCount > currentList.size

    /**
     * Adds one trailing slot for the add cell when there is room. Under a limit of 3, two images
     * give 3 items and three images also give 3.
     */
    override fun getItemCount(): Int {
        // Если список пустой, то сам адаптер отображает одну кнопку.
        return if (currentList.isEmpty()) {
            1
        } else {
            currentList.size + if (hasAddButton()) 1 else 0
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        if (getItemViewType(position) == IMAGE) {
            holder as CollectionItemViewHolder
            holder.bind(currentList[position])
        } else {
            (holder as CollectionAddButtonViewHolder).bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the add cell while there is room, and itemCount 1 covers the empty
        // list, whose single slot is the button. With 2 images and a limit of 3, itemCount is 3,
        // so position 2 is ADD_BUTTON and positions 0 and 1 are IMAGE.
        return if (hasAddButton() && (position == itemCount - 1 || itemCount == 1)) {
            ADD_BUTTON
        } else {
            IMAGE
        }
    }

    companion object {

        const val IMAGE = 1
        const val ADD_BUTTON = 2
    }

    /**
     * An image cell bound to one link from currentList.
     */
    inner class CollectionItemViewHolder(
        private val binding: FceCollectionItemVhBinding,
        val onRemoveClick: (position: Int) -> Unit
    ) : SimpleViewHolder<String>(binding) {

        override fun bind(data: String) {
            binding.removeImageButton.setOnClickListener {
                // adapterPosition is read at click time, so the callback gets the cell's current
                // position even after earlier items were removed.
                onRemoveClick(adapterPosition)
            }

            // Loads the link into the cell and shows the collection background drawable as the
            // placeholder.
            GlideTools.setImageWithGlide(
                imageLink = data,
                imageView = binding.itemImageView,
                placeholderImage = R.drawable.collection_vh_background
            )
        }
    }

    inner class CollectionAddButtonViewHolder(
        private val binding: FceCollectionButtonVhBinding,
        val onAddClick: () -> Unit
    ) : BaseAsyncViewHolder(binding) {

        fun bind() {
            binding.addButtonImageView.setOnClickListener {
                onAddClick.invoke()
            }
        }
    }
}
