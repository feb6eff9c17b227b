/*
 * RecyclerView list adapter that shows each DataFormOption as a titled checkbox and keeps the
 * choiceList of guids in step with those checkboxes. Rows are diffed asynchronously through
 * FormOptionDiffUtils. Binding reads whether a guid is in choiceList, and user toggles write back
 * into it, so the list passed in by the caller is itself the selection state.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.multi_selector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.SelectorFilterItemViewBinding
import sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector.adapter.FormOptionDiffUtils
import sib.melrovio.ru.mediator_models.data_item.DataFormOption

class MultiSelectorAdapter(
    var choiceList: ArrayList<String>
) : BaseAsyncListAdapter<DataFormOption, MultiSelectorAdapter.ViewHolder>(
    FormOptionDiffUtils()
) {

    inner class ViewHolder(
        private val binding: SelectorFilterItemViewBinding
    ) : BaseAsyncViewHolder(binding = binding) {
        val nameComponent: TextView = binding.componentsTitle
        val checkBox: CheckBox = binding.checkBox
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            binding = SelectorFilterItemViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so the old listener is detached first. Otherwise setting isChecked
        // below would fire the previous item's listener and add or remove the wrong guid.
        holder.checkBox.setOnCheckedChangeListener(null)

        val item = currentList[position]

        holder.nameComponent.text = item.title
        // Checked state comes only from choiceList, so a recycled row always shows its own item's
        // selection.
        holder.checkBox.isChecked = choiceList.contains(item.guid)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // add appends even if the guid is already present, while remove drops just one
                // occurrence; on uncheck, a null guid is skipped.
                choiceList.add(item.guid!!)
            } else {
                item.guid?.let { choiceList.remove(it) }
            }
        }
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Empties the shared selection and rebinds every row so all checkboxes show unchecked. Bind
     * sets isChecked while no listener is attached, so nothing is written back during the refresh.
     */
    fun clearChoice() {
        choiceList.clear()
        notifyDataSetChanged()
    }

}
