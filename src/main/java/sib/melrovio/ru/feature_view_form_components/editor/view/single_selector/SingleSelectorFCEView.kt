/*
 * Form field that shows a read-only text box and, when tapped, opens a dialog list for picking one
 * option. setData builds options with a hint entry at index 0 and restores the selected guid. The
 * dialog callback updates selectedIndex and selectedGuid and caches the guid, then, 300 ms later,
 * writes the title and closes the dialog. The guid is what the field submits, validates and
 * clears. setData has to run before openSelector or clearValue, because both index into options,
 * which starts empty.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.single_selector

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MultipartBody
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.single_selector.adapter.SingleSelectorDialogAdapter
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.form.FormOption

class SingleSelectorFCEView(
    context: Context,
    attrs: AttributeSet?,
    private val selectedFilialGuid: String? = null,
) : BaseTextFieldFCEView(
    context = context,
    attrs = attrs
), IDataComponent {

    /**
     * Position in options, where 0 is the hint entry; it is kept alongside selectedGuid.
     */
    private var selectedIndex = 0
    private var selectedGuid = ""

    private var optionsTitleArray = listOf<String>()
    private val options = mutableListOf<FormOption>()


    init {
        field.run {
            isCursorVisible = false
            // A null keyListener plus the hidden cursor makes the text read-only, so it changes
            // only through the selector.
            keyListener = null
            // Returning true consumes every IME action, so the keyboard's action key does nothing.
            setOnEditorActionListener { _, _, _ -> true }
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
        // First entry is a hint placeholder with an empty guid
        options.add(FormOption("", field.context.getString(R.string.user_attr_hint_text)))
        if (data.options != null && data.options!!.isNotEmpty()) {
            options.addAll(data.options!!)
        }

        // Sources are tried in order: the constructor guid, then the first passed value, then the
        // cached answer, then the option the model marks selected, then an empty string. For
        // example, a null selectedFilialGuid with value ["b"] gives "b".
        selectedGuid = selectedFilialGuid ?: value?.first() ?: getStrAnswerFromCache() ?: getAnswerFromModel()
        selectedIndex = options.indexOfFirst { it.guid == selectedGuid }
        // An unknown guid gives -1, so the display falls back to the hint. selectedGuid still
        // keeps the unmatched value, and isFieldValid later returns false for it.
        if(selectedIndex < 0) selectedIndex = 0

        field.setText(options[selectedIndex].title, TextView.BufferType.EDITABLE)
        // Titles line up by position with options, so a dialog index maps straight back into
        // options; a null title shows as empty.
        optionsTitleArray = options.map { it.title ?: "" }
    }

    private fun getAnswerFromModel(): String {
        // Guid of the first option flagged selected, or empty when there is none or there are no
        // options.
        return data.options?.firstOrNull { it.selected == true }?.guid ?: ""
    }

    private fun openSelector() {
        // Declared ahead of the adapter so the click callback can dismiss the dialog that is built
        // afterwards.
        var dialog: AlertDialog? = null
        val productListView = RecyclerView(field.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 8.dpToPx(), 0, 8.dpToPx())
            clipToPadding = true
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(field.context)
        }
        // Picking the hint at index 0 stores an empty guid, which counts as no answer.
        val singleSelectorAdapter = SingleSelectorDialogAdapter { index ->
            selectedIndex = index
            val selected = options[selectedIndex]
            selectedGuid = selected.guid?:""

            saveStrAnswerToCache(selectedGuid)

            // The no-argument Handler posts to the current thread's Looper, here the main thread
            // handling the click. State and cache update at once, but the text and dismiss follow
            // 300 ms later.
            Handler().postDelayed({
                field.setText(selected.title, TextView.BufferType.EDITABLE)
                dialog?.dismiss()
            }, 300)
        }.also { it.checked = selectedIndex }

        productListView.adapter = singleSelectorAdapter
        singleSelectorAdapter.submitList(optionsTitleArray)

        dialog = AlertDialog.Builder(field.context).run {
            setView(productListView)
            create()
        }
        dialog.show()

    }

    private fun getValue(): String {
        return selectedGuid
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        // Sends the guid under componentKey, or an empty string when nothing is picked.
        return listOf(MultipartBody.Part.createFormData(componentKey, getValue()))
    }

    override fun getEditedComponent(): FormComponent {
        // apply mutates data and returns that same object.
        return data.apply { componentValue = getValue() }
    }

    override fun isFieldValid(): Boolean? {
        // A blank guid means nothing is chosen, the hint included: the result is null when the
        // field is required and true otherwise.
        if(selectedGuid.isBlank()) return if(data.required==true) null else true
        else{
            // The hint is not in data.options, so without model options any non-blank guid is
            // invalid.
            val options = data.options?: return false
            return options.any { it.guid == selectedGuid }
        }
    }

    override fun clearValue() {
            // Resets to the hint entry; the cached answer is left as it was.
            selectedGuid = ""
            selectedIndex = 0
            field.setText(options[selectedIndex].title, TextView.BufferType.EDITABLE)
    }

}
