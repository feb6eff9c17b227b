/*
 * Edits a form component's value as an email address in a text field. setData fills the field from
 * the passed value, then the cached answer, then the component's own value, and keeps the cache
 * updated as the user types. Validation and every outgoing value read the trimmed field text.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import okhttp3.MultipartBody
import sib.melrovio.ru.common.enumerations.ValidatorType
import sib.melrovio.ru.common.tools.isValid
import sib.melrovio.ru.common.tools.showKeyboardAnyway
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.mediator_models.form.FormComponent
import java.util.concurrent.TimeUnit

class EmailFCEView(context: Context, attrs: AttributeSet?) :
    BaseTextFieldFCEView(context, attrs),
    IDataComponent,
    IFilterComponent {

    init {
        // Requests focus and forces the keyboard open even when the field already has focus.
        field.setOnClickListener { it.requestFocus(); it.showKeyboardAnyway() }
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        super.setData(component, isFilter, value)
        // Set on every setData call, so the keyboard offers an email layout for this field.
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        var thisValue = if (value.isNullOrEmpty()) { "" } else { value.firstOrNull() ?: "" }
        thisValue = if (thisValue.isBlank()) { getStrAnswerFromCache() ?: "" } else thisValue
        thisValue = if ( thisValue.isBlank() ) { data.componentValue ?: "" } else thisValue
        field.setText(
            thisValue,
            TextView.BufferType.EDITABLE
        )
        // Cache the typed text after a short pause in typing
        compositeDisposable.add(
            field.textChanges()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // RxBinding's textChanges emits the current text on subscribe, so the text set
                    // above is also cached after the pause.
                    saveStrAnswerToCache(it.toString())
                }
        )
    }

    /**
     * Trimmed here, so surrounding spaces never reach the filter, the multipart form or the
     * component.
     */
    private fun getValue() = field.text.toString().trim()

    override fun getValueForFilter() = Pair(data.guid, arrayListOf(getValue()))

    override fun getMultipartDataPart() = listOf(MultipartBody.Part.createFormData(componentKey, getValue()))

    /**
     * The data object itself is changed and returned, not a copy.
     */
    override fun getEditedComponent(): FormComponent {
        val component = data
        component.componentValue = getValue()
        return component
    }

    override fun isFieldValid() = field.text.trim().isValid(
        kind = ValidatorType.VALIDATE_EMAIL,
        required = data.required
    )

    override fun clearValue() {
        // Disposing first stops the debounced subscription from caching the emptied text after the
        // cache is set to null.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }

}
