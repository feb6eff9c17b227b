/*
 * Shows a list of strings as single-choice options, tracking the one checked row by its position.
 * Each row's holder reads the adapter's checked field when bound. A click stores the new position,
 * reports it through onClick and redraws the old and new rows so only one stays checked.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.single_selector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.CommonDiffUtils

import sib.melrovio.ru.feature_view_form_components.databinding.SelectorProfileItemViewBinding

class SingleSelectorDialogAdapter(
    val onClick: (position: Int) -> Unit,
) : BaseAsyncListAdapter<String, SingleSelectorDialogAdapter.SelectorDialogViewHolder>(
    CommonDiffUtils.StringDiffUtils
) {
    /**
     * Position of the checked row; -1 matches no adapter position, so no row shows as checked.
     */
    var checked = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectorDialogViewHolder {
        return SelectorDialogViewHolder(
            SelectorProfileItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: SelectorDialogViewHolder, position: Int) {
        holder.bindItem(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Inner, so holders can read and write checked and call notifyItemChanged on the adapter.
     */
    inner class SelectorDialogViewHolder(
        private val binding: SelectorProfileItemViewBinding,
        val onClick: (Int) -> Unit
    ) : BaseAsyncViewHolder(binding) {
        fun bindItem(title: String) {
            binding.selectorOption.apply {
                text = title
                isChecked = checked == adapterPosition
                setOnClickListener {
                    // Refresh the previously checked row before moving the selection
                    if (checked != adapterPosition) {
                        notifyItemChanged(checked)
                    }
                    checked = adapterPosition
                    onClick.invoke(adapterPosition)
                    // Redraws the clicked row so bindItem sets isChecked again; moving from row 2
                    // to row 5 redraws 2, then 5.
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
