/*
 * Shows a form component's collection as an image gallery keyed by the component guid. The title
 * text is set but the view is always hidden. The empty-state text appears only when the component
 * has no collection entries.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.annotation.SuppressLint
import android.view.View
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FcvCollectionBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class CollectionViewHolder internal constructor(private val binding: FcvCollectionBinding) :
    BaseViewHolder<DataFormComponent>(binding) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(data: DataFormComponent, size: Int) {
        binding.collectionTitle.text = data.title
        binding.collectionTitle.visibility = View.GONE
        binding.emptyListTextView.visibility = View.GONE

        val imageList = mutableListOf<String?>()
        // One entry is added per collection value, with null where links or image is missing, so
        // positions match the collection.
        data.collectionValue?.forEach { cl ->
            imageList.add(cl.links?.image)
        }
        // Nulls become empty strings, so the gallery gets a non-null list of the same length.
        binding.collection.setImageList(imageList.map { it ?: "" }.toMutableList(), data.guid)

        // Emptiness counts entries, not usable images: a collection whose images are all null does
        // not show the empty text.
        if (imageList.isEmpty()) {
            itemView.visibility = View.VISIBLE
            binding.emptyListTextView.visibility = View.VISIBLE
        }
    }
}
