/*
 * Edits free text. Unlike the other editors, setData sets no input type or length filter here. The
 * text is restored from the supplied value, the cache or the stored value, and it is saved to the
 * cache 200 ms after typing stops. Every reader uses the trimmed text, and validation uses
 * ValidatorType.ANY together with the required flag.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.content.Context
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
 * Текстовая область
 *
 */
class TextAreaFCEView(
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

        var thisValue = value?.firstOrNull()
        if (thisValue.isNullOrBlank()) {
            thisValue = getStrAnswerFromCache()
        }
        if (thisValue.isNullOrBlank()) {
            thisValue = data.componentValue
        }

        // BufferType.EDITABLE keeps field.text an Editable, which clearValue relies on when it
        // calls clear().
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
     * Leading and trailing whitespace, blank lines included, is dropped; line breaks inside the
     * text stay.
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
        // Returns data itself after overwriting componentValue, so callers see the same instance
        // changed.
        return data.apply { componentValue = fieldValue }
    }

    override fun isFieldValid(): Boolean? {
        return field.text.trim().isValid(
            ValidatorType.ANY,
            data.required
        )
    }

    override fun clearValue() {
        // Order matters: disposing first keeps the cleared text from being saved after the cache
        // is nulled.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }
}
