/*
 * Edits a phone answer in a phone-keyboard field capped at 30 characters, filled and cached like
 * the other text editors. Exported values go through fieldValue: "+7 (913) 555-12-34" keeps its
 * leading "+" and loses every later non-digit run, giving "+79135551234". For " +7 913" the space
 * is removed, and the "+" is removed too, because it is not at index 0 of the original text; the
 * result is "7913". Validation reads the raw text instead.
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
 * Телефон
 *
 */
class PhoneFCEView(
    context: Context,
    attrs: AttributeSet?
) : BaseTextFieldFCEView(
    context,
    attrs
), IDataComponent, IFilterComponent {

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

        field.inputType = InputType.TYPE_CLASS_PHONE
        field.filters = arrayOf(
            InputFilter.LengthFilter(30)
        )

        // Falls back from value to the cache to data.componentValue whenever the current choice is
        // null or blank.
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

    // Keeps a leading digit, "/" or "+", and only digits after it
    private val fieldValue: String get() =
        this.field.text.replace(Regex("^[^0-9/+]|(?<=.)[^0-9]+"), "")

    /**
     * Uses the normalised digits, so the filter value can differ from what the field shows.
     */
    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return data.guid to arrayListOf(fieldValue)
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        return listOf(
            MultipartBody.Part.createFormData(componentKey, fieldValue)
        )
    }

    override fun getEditedComponent(): FormComponent {
        return data.apply { componentValue = fieldValue }
    }

    override fun isFieldValid(): Boolean? {
        // Checked on field.text as typed, so spaces, brackets and dashes reach the validator.
        return field.text.isValid(
            ValidatorType.VALIDATE_PHONE_NUMBER,
            data.required
        )
    }

    override fun clearValue() {
        // Cleared first so the emptied text is not debounced back into the cache after the null is
        // stored.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }
}
