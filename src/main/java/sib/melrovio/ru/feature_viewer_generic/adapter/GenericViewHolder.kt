/*
 * Shows one generic data item in a list row by copying its title and description into the inflated
 * binding's two text views.
 */
package sib.melrovio.ru.feature_viewer_generic.adapter

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_viewer_generic.databinding.ItemGenericDataBinding
import sib.melrovio.ru.mediator_models.data_item.DataItemGenerics

class GenericViewHolder(
    private val binding: ItemGenericDataBinding
) : BaseViewHolder<DataItemGenerics>(binding) {

    /**
     * The size argument is not used; only title and description are written.
     */
    override fun bind(data: DataItemGenerics, size: Int) {

        with(binding){
            titleTextGeneric.text = data.title
            descriptionTextGeneric.text = data.description
        }
    }
}
