/*
 * Shows DataFormOption items as titled checkboxes and keeps a shared list of selected guids in
 * step with them. Binding checks a row when its guid is in choiceList, and toggling the box adds
 * or removes that guid. clearChoice empties the list and rebinds every row.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder

import sib.melrovio.ru.feature_view_form_components.databinding.SelectorFilterItemViewBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormOption

class FilterSelectorComponentsAdapter(choiceList: ArrayList<String>) :
    BaseAsyncListAdapter<DataFormOption, FilterSelectorComponentsAdapter.ViewHolder>(FormOptionDiffUtils()) {

    /**
     * This holds the same list object that the caller passed in, so the caller sees every toggle.
     * Reassigning it does not change visible checkboxes until their rows are rebound.
     */
    var choiceList = choiceList

    inner class ViewHolder(private val binding: SelectorFilterItemViewBinding) :
        BaseAsyncViewHolder(binding) {
        val nameComponent: TextView = binding.componentsTitle
        val checkBox: CheckBox = binding.checkBox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SelectorFilterItemViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Detach the listener so restoring the checked state does not alter the selection
        holder.checkBox.setOnCheckedChangeListener(null)
        val item = currentList[position]
        holder.nameComponent.text = item.title
        holder.checkBox.isChecked = choiceList.contains(item.guid)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                choiceList.add(item.guid!!)
            } else {
                // remove drops only the first matching entry, so a guid added twice still counts
                // as selected.
                choiceList.remove(item.guid)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size

    @SuppressLint("NotifyDataSetChanged")
    fun clearChoice() {
        choiceList.clear()
        // Every row is rebound, so each checkbox is redrawn unchecked against the now-empty list.
        notifyDataSetChanged()
    }
}
