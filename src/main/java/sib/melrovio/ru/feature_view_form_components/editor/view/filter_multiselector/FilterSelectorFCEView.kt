package sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.feature_view_form_components.databinding.MultiChoiceFragmentBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector.adapter.FilterSelectorComponentsAdapter
import sib.melrovio.ru.mediator_models.data_item.DataFormOption
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormOption
import sib.melrovio.ru.mediator_models.form.FormComponent

/**
 * Filter by a "form:select" component: any number of its options can be chosen in a searchable
 * bottom sheet, and the filter gets the chosen guids.
 */
class FilterSelectorFCEView(context: Context, attrs: AttributeSet?) :
    BaseTextFieldFCEView(context, attrs),
    IFilterComponent {

    private val options = arrayListOf<DataFormOption>()
    private var selectedGuids = arrayListOf<String>()

    init {
        field.run {
            isCursorVisible = false
            keyListener = null
            setOnClickListener {
                it.requestFocus()
                it.hideKeyboard()
                openSelector()
            }
        }
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        super.setData(component, isFilter, value)
        options.clear()
        data.options?.forEach { options.add(it.mapToDataFormOption()) }
        // The filter's earlier choice, if any
        selectedGuids = ArrayList(value ?: emptyList())
        showSelected()
    }

    private fun showSelected() {
        field.setText(
            options.filter { selectedGuids.contains(it.guid) }.joinToString { it.title ?: "" },
            TextView.BufferType.EDITABLE
        )
    }

    private fun openSelector() {
        val binding = MultiChoiceFragmentBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context)
        val adapter = FilterSelectorComponentsAdapter(ArrayList(selectedGuids))

        binding.selectorToolbar.title = data.title
        binding.listSearch.layoutManager = LinearLayoutManager(context)
        binding.listSearch.adapter = adapter
        adapter.submitList(options.toList())

        val searchTextWatcher = binding.innerSearchEditText.doAfterTextChanged { text ->
            val query = text?.toString()?.trim() ?: ""
            adapter.submitList(options.filter { it.title?.contains(query, ignoreCase = true) == true })
        }
        binding.clear.setOnClickListener { adapter.clearChoice() }
        binding.approve.setOnClickListener {
            selectedGuids = ArrayList(options.mapNotNull { it.guid }.filter { adapter.choiceList.contains(it) })
            showSelected()
            binding.innerSearchEditText.removeTextChangedListener(searchTextWatcher)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun getValueForFilter(): Pair<String, ArrayList<String>?> {
        return data.guid to ArrayList(selectedGuids)
    }

    override fun isFieldValid(): Boolean? {
        if (selectedGuids.isEmpty()) return null
        return selectedGuids.all { guid -> options.any { it.guid == guid } }
    }

    override fun isFilled(): Boolean = selectedGuids.isNotEmpty()

    override fun clearValue() {
        selectedGuids.clear()
        showSelected()
    }
}
