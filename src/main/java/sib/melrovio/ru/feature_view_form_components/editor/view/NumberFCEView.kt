/*
 * Edits a numeric answer. setData switches the field to the number keyboard, caps input at 30
 * characters and restores text from the supplied value, the cache or the stored value. A debounced
 * text stream keeps the cache in step with typing. The trimmed text feeds filtering, multipart
 * upload and the edited component, and isFieldValid checks it with VALIDATE_ARABIC_NUMBER and the
 * component's required flag.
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
 * Число
 *
 */
class NumberFCEView(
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

        field.inputType = InputType.TYPE_CLASS_NUMBER
        field.filters = arrayOf(
            InputFilter.LengthFilter(30)
        )

        // Only the first element of value is used. Further elements are ignored, and an empty list
        // behaves like null.
        var thisValue = value?.firstOrNull()
        if (thisValue.isNullOrBlank()) {
            thisValue = getStrAnswerFromCache()
        }
        if (thisValue.isNullOrBlank()) {
            thisValue = data.componentValue
        }

        field.setText(thisValue ?: "", TextView.BufferType.EDITABLE)

        // Each setData call adds another subscription to compositeDisposable. The subscriber runs
        // on RxJava's computation scheduler, which debounce uses by default.
        compositeDisposable.add(
            field.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe { str ->
                    saveStrAnswerToCache(str.toString())
                }
        )
    }

    private val fieldValue: String get() = this.field.text.trim().toString()

    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return data.guid to arrayListOf(fieldValue)
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        // The part is named by componentKey and carries the trimmed text, which is empty when the
        // field is blank.
        return listOf(
            MultipartBody.Part.createFormData(componentKey, fieldValue)
        )
    }

    override fun getEditedComponent(): FormComponent {
        return data.apply { componentValue = fieldValue }
    }

    override fun isFieldValid(): Boolean? {
        // Returns whatever isValid gives for the trimmed text, null included.
        return field.text.trim().isValid(
            ValidatorType.VALIDATE_ARABIC_NUMBER,
            data.required
        )
    }

    override fun clearValue() {
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }
}
