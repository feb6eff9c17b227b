/*
 * A list cell that holds the add button. bind() sets a click listener on its image that calls the
 * onAddClick callback passed in at construction.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionButtonVhBinding

class CollectionAddButtonViewHolder(
    private val binding: FceCollectionButtonVhBinding,
    val onAddClick: () -> Unit
) : BaseAsyncViewHolder(binding) {

    fun bind() {
        binding.addButtonImageView.setOnClickListener {
            onAddClick.invoke()
        }
    }

}
