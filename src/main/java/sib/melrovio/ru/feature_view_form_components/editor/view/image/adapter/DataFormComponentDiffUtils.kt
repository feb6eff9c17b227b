package sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter

import androidx.recyclerview.widget.DiffUtil

import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

/**
 * A component is the same row when its guid matches; it is unchanged when all its fields match.
 */
class DataFormComponentDiffUtils : DiffUtil.ItemCallback<DataFormComponent>() {
    override fun areItemsTheSame(oldItem: DataFormComponent, newItem: DataFormComponent): Boolean {
        return oldItem.guid == newItem.guid
    }

    override fun areContentsTheSame(oldItem: DataFormComponent, newItem: DataFormComponent): Boolean {
        return oldItem == newItem
    }
}
