/*
 * Binds a form component as a titled list in which each item becomes a ListVH row. The more button
 * passes the whole component to the optional onClick callback and does nothing when no callback
 * was given.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.view.View
import org.koin.core.KoinComponent
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FcvComfortServiceBinding
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.ListVH
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class ComfortServiceViewHolder internal constructor(
    private val binding: FcvComfortServiceBinding,
    val onClick: ((DataFormComponent) -> Unit)? = null
) : BaseViewHolder<DataFormComponent>(binding), KoinComponent {


    override fun bind(data: DataFormComponent, size: Int) {

        binding.listTitle.text = data.title
        binding.listButtonMore.setOnClickListener { onClick?.invoke(data) }

        // Cleared on every bind because recycled holders would otherwise keep rows from earlier
        // data.
        binding.listContainer.removeAllViews()

        // Null items leave the container empty, and no empty-state view is shown.
        data.items?.forEach { innerItem ->
            val view = ListVH(binding.root.context, null).also {
                it.setData(innerItem)
            }
            binding.listContainer.addView(view)
        }
    }

}
