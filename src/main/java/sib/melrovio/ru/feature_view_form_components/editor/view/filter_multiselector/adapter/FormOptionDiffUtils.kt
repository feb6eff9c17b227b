package sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector.adapter

import androidx.recyclerview.widget.DiffUtil

import sib.melrovio.ru.mediator_models.data_item.DataFormOption

/**
 * An option is the same row when its guid matches; it is unchanged when all its fields match.
 */
class FormOptionDiffUtils : DiffUtil.ItemCallback<DataFormOption>() {
    override fun areItemsTheSame(oldItem: DataFormOption, newItem: DataFormOption): Boolean {
        return oldItem.guid == newItem.guid
    }

    override fun areContentsTheSame(oldItem: DataFormOption, newItem: DataFormOption): Boolean {
        return oldItem == newItem
    }
}
