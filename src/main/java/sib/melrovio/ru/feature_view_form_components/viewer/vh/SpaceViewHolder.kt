/*
 * Holds a spacer row: bind is empty, so the row shows only the layout it was inflated with and
 * reads no data.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import androidx.viewbinding.ViewBinding

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class SpaceViewHolder(
    private val binding: ViewBinding
) : BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size:Int) {

    }
}
