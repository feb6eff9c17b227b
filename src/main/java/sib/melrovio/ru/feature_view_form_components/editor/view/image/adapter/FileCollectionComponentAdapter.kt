/*
 * Shows a list of DataFormComponent file entries as square icon cells, with an optional add cell
 * at the end. The add cell follows the files while there are fewer than maxImagesCount of them,
 * and it is the only cell when the list is empty. getItemCount and getItemViewType both derive
 * this layout from currentList. Each file cell picks its icon and tint from the file extension.
 * The extension comes from the component value or, if that is empty, from the MIME content type.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.enumerations.ItemTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionButtonVhBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionItemVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

/**
 * imageSize is in dp and sizes both sides of every cell. maxImagesCount is the file count at which
 * the add cell stops appearing.
 */
class FileCollectionComponentAdapter(
    val imageSize: Int,
    val maxImagesCount: Int,
    val onAddClick: () -> Unit,
    val onRemoveClick: (position: Int) -> Unit
) : BaseAsyncListAdapter<DataFormComponent, BaseAsyncViewHolder>(
    DataFormComponentDiffUtils()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return when (viewType) {
            FILE -> {
                val binding = FceCollectionItemVhBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // File cells are square, with imageSize converted from dp to pixels, and their
                // content is clipped to the view outline.
                binding.root.layoutParams.width = imageSize.dpToPx()
                binding.root.layoutParams.height = imageSize.dpToPx()
                binding.root.clipToOutline = true

                CollectionItemViewHolder(binding, onRemoveClick)
            }

            else -> {
                val binding = FceCollectionButtonVhBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // The add cell uses the same square size, so it lines up with the file cells.
                binding.root.layoutParams.width = imageSize.dpToPx()
                binding.root.layoutParams.height = imageSize.dpToPx()
                binding.root.clipToOutline = true

                CollectionAddButtonViewHolder(binding, onAddClick)
            }
        }
    }

    /**
     * True while the file count is under the limit, for example 1 file with maxImagesCount 2.
     */
    private fun hasAddButton() = maxImagesCount > currentList.size

    /**
     * With maxImagesCount 2, no files give 1 item, 1 file gives 2 and 2 files give 2.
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
        // Uses the same position rule as getItemViewType, so the cast matches the holder that
        // onCreateViewHolder made for that view type.
        if (getItemViewType(position) == FILE) {
            holder as CollectionItemViewHolder
            holder.bind(currentList[position])
        } else {
            (holder as CollectionAddButtonViewHolder).bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the add cell while there is room. With 1 file and a limit of 2,
        // itemCount is 2, so position 1 is ADD_BUTTON and position 0 is FILE.
        return if (hasAddButton() && (position == itemCount - 1 || itemCount == 1)) {
            ADD_BUTTON
        } else {
            FILE
        }
    }

    companion object {

        const val FILE = 1
        const val ADD_BUTTON = 2
    }

    inner class CollectionItemViewHolder(
        private val binding: FceCollectionItemVhBinding,
        val onRemoveClick: (position: Int) -> Unit
    ) : BaseAsyncViewHolder(binding) {

        fun bind(file: DataFormComponent) {
            binding.removeImageButton.setOnClickListener {
                // Reads adapterPosition when tapped, so the reported index follows later changes
                // to the list.
                onRemoveClick(adapterPosition)
            }

            // A componentValue of "report.pdf" yields "pdf". A value with no dot yields the whole
            // string, because lastIndexOf returns -1 and substring then starts at 0. An empty
            // value falls back to the extension registered for contentType.
            val extension = if (file.componentValue.isNullOrEmpty()) {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(file.contentType)!!
            } else {
                file.componentValue!!.substring(file.componentValue!!.lastIndexOf('.') + 1)
            }

            val itemType = ItemTypes.extToType(extension)
            var iconTint = ItemUiSelector.tintIconOf(itemType, binding.root.context)
            // An inactive-colored tint is swapped for the accent color, so file icons are never
            // shown in the inactive color.
            if (iconTint == ContextCompat.getColor(binding.root.context, R.color.colorInactive)) {
                iconTint = ContextCompat.getColor(binding.root.context, R.color.colorAccent)
            }
            binding.attrIcon.setImageResource(ItemUiSelector.iconOf(itemType))
            // The type icon goes to attrIcon, and the tint is applied as a color filter on the
            // item image view.
            binding.itemImageView.setColorFilter(iconTint)
        }
    }
}
