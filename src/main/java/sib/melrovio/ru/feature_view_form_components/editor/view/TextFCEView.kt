/*
 * Text-field form component that fills its field from a passed value, the answer cache or the
 * component's default, and saves edits to the cache after a 200 ms pause. The filter, multipart
 * and edited-component getters all send the trimmed text. setData must run before those getters,
 * since they read data.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import sib.melrovio.ru.common.enumerations.ValidatorType
import sib.melrovio.ru.common.tools.isValid
import sib.melrovio.ru.common.tools.showKeyboardAnyway
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.mediator_models.form.FormComponent

class TextFCEView(context: Context, attrs: AttributeSet?) :
    BaseTextFieldFCEView(context, attrs),
    IDataComponent,
    IFilterComponent
{

    init
    {
        // Tapping the field focuses it and forces the keyboard open.
        field.setOnClickListener{
            it.requestFocus()
            it.showKeyboardAnyway()
        }
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?)
    {
        super.setData(component, isFilter, value)
        // Limits input to 500 characters and replaces any filters already on the field.
        field.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        // Blank values fall through: passed value, then cached answer, then the component's own value
        (value?.firstOrNull()?.takeIf { it.isNotBlank() }
            ?: getStrAnswerFromCache()?.takeIf { it.isNotBlank() }
            ?: (data.componentValue ?: "")).also {
            field.setText(it, TextView.BufferType.EDITABLE)
        }

        // textChanges emits the current text when subscribed, so the prefilled value is also
        // cached once 200 ms pass. Each keystroke restarts that wait.
        compositeDisposable.add(
            field.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe {
                    saveStrAnswerToCache(it.toString())
                }
        )
    }

    // The text is trimmed, so "  ab " is sent as "ab".
    private fun getValue(): String { return field.text.toString().trim() }

    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return data.guid to arrayListOf(getValue())
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        return listOf(MultipartBody.Part.createFormData(componentKey, getValue()))
    }

    override fun getEditedComponent(): FormComponent {
        return data.also { it.componentValue = getValue() }
    }

    override fun isFieldValid(): Boolean? {
        // The validator sees trimmed text, so a field of only spaces reaches it as empty.
        return field.text.trim().isValid(ValidatorType.ANY, data.required)
    }

    override fun clearValue() {
        // Disposing first ends the cache subscription, so clearing the text cannot queue a
        // debounced save of "" that overwrites the null below. Later edits go uncached until
        // setData subscribes again.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }

}
