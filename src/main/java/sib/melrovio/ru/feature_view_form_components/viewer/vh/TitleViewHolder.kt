/*
 * Shows a group title: a component named form:file gets the fixed documents subtitle from
 * resources in place of its own title, while any other component shows data.title unchanged.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FcvTitleBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class TitleViewHolder(
    private val binding: FcvTitleBinding
) : BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size:Int) {
        binding.attrGroupTitle.text = if (data.name == "form:file") {
            binding.root.context.getString(R.string.subtitle_documents_text)
        } else {
            data.title
        }
    }
}
