/*
 * Edits a full-name answer in a text field that capitalises each word and holds at most 500
 * characters. Its value comes from the supplied list, the answer cache or the stored component
 * value, and typing is saved to the cache after each 200 ms pause. Filtering, upload, the edited
 * component and the name validator all use the trimmed text.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.content.Context
import android.text.InputFilter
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

/**
 * Поле ФИО
 *
 */
class NameFCEView(
    context: Context,
    attrs: AttributeSet?
) : BaseTextFieldFCEView(
    context,
    attrs
), IDataComponent, IFilterComponent {

    /**
     * A tap focuses the field and then asks for the soft keyboard.
     */
    init {
        field.setOnClickListener {
            it.requestFocus()
            it.showKeyboardAnyway()
        }
    }

    override fun setData(
        component: FormComponent,
        isFilter: Boolean,
        value: ArrayList<String>?
    ) {
        super.setData(component, isFilter, value)

        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Assigning filters replaces any the field already had, so after setData the 500-character
        // cap is the only input filter.
        field.filters = arrayOf(
            InputFilter.LengthFilter(500)
        )

        var thisValue = value?.firstOrNull()
        if (thisValue.isNullOrBlank()) {
            thisValue = getStrAnswerFromCache()
        }
        if (thisValue.isNullOrBlank()) {
            thisValue = data.componentValue
        }

        field.setText(thisValue ?: "", TextView.BufferType.EDITABLE)

        compositeDisposable.add(
            field.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe { str ->
                    saveStrAnswerToCache(str.toString())
                }
        )
    }

    /**
     * Trimmed on every read, so "  a b " yields "a b"; inner spaces stay.
     */
    private val fieldValue: String get() = this.field.text.trim().toString()

    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return data.guid to arrayListOf(fieldValue)
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        return listOf(
            MultipartBody.Part.createFormData(componentKey, fieldValue)
        )
    }

    override fun getEditedComponent(): FormComponent {
        // Writes into data itself and returns that object rather than a copy.
        return data.apply { componentValue = fieldValue }
    }

    override fun isFieldValid(): Boolean? {
        return field.text.trim().isValid(
            ValidatorType.VALIDATE_NAME,
            data.required
        )
    }

    override fun clearValue() {
        // Stops the cache subscription before clearing. Otherwise the emptied text would be saved
        // over the null stored below.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }
}
