/*
 * Lets a form field hold several option guids. setData fills options from the component and picks
 * the starting selection. A tap on the field opens a bottom sheet, and its approve button, through
 * MultiSelectorApproveClickListener and onSelectorClick, writes the choice back into
 * selectedGuids. getMultipartDataPart, getEditedComponent, isFieldValid and isFilled all read
 * selectedGuids, so a choice only counts once it has been approved.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.multi_selector

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.MultipartBody
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.feature_view_form_components.databinding.MultiChoiceFragmentBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.multi_selector.adapter.MultiSelectorAdapter
import sib.melrovio.ru.mediator_models.data_item.DataFormOption
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormOption
import sib.melrovio.ru.mediator_models.form.FormComponent

/**
 * Selector of several options of a "form:list" component. The field shows the chosen titles; a
 * tap opens a bottom sheet with a searchable checkbox list.
 */
class MultiSelectorFCEView(context: Context, attrs: AttributeSet?) :
    BaseTextFieldFCEView(context, attrs),
    IDataComponent {

    /**
     * Rebuilt on every setData; their order sets the order of titles in the field and of guids
     * after approval.
     */
    private val options = arrayListOf<DataFormOption>()
    /**
     * Approved guids; setData and onSelectorClick replace the whole list.
     */
    private var selectedGuids = arrayListOf<String>()

    init {
        // The text can't be typed or edited: with no key listener and no cursor, a tap only
        // focuses, hides the keyboard and opens the sheet.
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
        // Passed values first, then the cached answer, then the options flagged selected
        selectedGuids = ArrayList(
            value ?: getMultiAnswerFromCache()
            ?: options.filter { it.selected == true }.mapNotNull { it.guid }
        )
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
        // The adapter works on a copy, so closing the sheet without approving keeps the old choice
        val adapter = MultiSelectorAdapter(ArrayList(selectedGuids))

        binding.selectorToolbar.title = data.title
        binding.listSearch.layoutManager = LinearLayoutManager(context)
        binding.listSearch.adapter = adapter
        adapter.submitList(options.toList())

        // The returned watcher goes to the approve listener so it can be removed when the sheet
        // closes. Each change filters the full options list again by trimmed, case-insensitive
        // title, e.g. " ab " shows "Lab" and "ABC"; options without a title never match.
        val searchTextWatcher = binding.innerSearchEditText.doAfterTextChanged { text ->
            val query = text?.toString()?.trim() ?: ""
            adapter.submitList(options.filter { it.title?.contains(query, ignoreCase = true) == true })
        }
        // Clears only the sheet's working copy; the field keeps its value until approve.
        binding.clear.setOnClickListener { adapter.clearChoice() }
        binding.approve.setOnClickListener(
            MultiSelectorApproveClickListener(this, options, binding, searchTextWatcher, dialog)
        )

        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        // Each chosen guid is its own indexed part, e.g. "key[0]", "key[1]"
        return selectedGuids.mapIndexed { index, guid ->
            MultipartBody.Part.createFormData("$componentKey[$index]", guid)
        }
    }

    override fun getEditedComponent(): FormComponent {
        // Writes the selection into data in place: each option's selected flag becomes true only
        // if its guid is in selectedGuids, then data itself is returned.
        return data.apply {
            options?.forEach { it.selected = selectedGuids.contains(it.guid) }
        }
    }

    override fun isFieldValid(): Boolean? {
        // Empty selection gives null when the component is required and true otherwise; else every
        // chosen guid must still be an option, e.g. [a, x] against options a and b gives false.
        if (selectedGuids.isEmpty()) return if (data.required == true) null else true
        return selectedGuids.all { guid -> options.any { it.guid == guid } }
    }

    override fun isFilled(): Boolean = selectedGuids.isNotEmpty()

    override fun clearValue() {
        selectedGuids.clear()
        saveMultiAnswerToCache(null)
        showSelected()
    }

    companion object {
        /**
         * The sheet's "approve" button: takes the adapter's choice in option order, caches it,
         * shows it in the field and closes the sheet.
         */
        fun onSelectorClick(
            view: MultiSelectorFCEView,
            list: ArrayList<DataFormOption>,
            binding: MultiChoiceFragmentBinding,
            searchTextWatcher: TextWatcher,
            dialog: BottomSheetDialog,
            clickedView: View?
        ) {
            val choice = (binding.listSearch.adapter as MultiSelectorAdapter).choiceList
            // Walks options, not the choice, so the result keeps option order: options a, b, c
            // with choice [c, a] give [a, c]; guids no longer among the options drop out.
            view.selectedGuids = ArrayList(list.mapNotNull { it.guid }.filter { choice.contains(it) })
            view.saveMultiAnswerToCache(view.selectedGuids)
            view.showSelected()
            binding.innerSearchEditText.removeTextChangedListener(searchTextWatcher)
            dialog.dismiss()
        }
    }
}
