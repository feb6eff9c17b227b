/*
 * Edits a link answer in a single-line URI text field. setData fills it from the supplied value,
 * then the cached answer, then the component's stored value, and keeps the cache updated while the
 * user types. The other methods read the trimmed text back for filtering, multipart upload, the
 * edited component and URL validation.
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

/**
 * Ссылка
 *
 */
class LinkFCEView(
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
        // Kept first, since data and the cache helpers are read only after it.
        super.setData(component, isFilter, value)

        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

        // A blank source falls through: value [" "] skips to the cache, and a blank cache falls
        // back to data.componentValue.
        var thisValue = value?.firstOrNull()
        if (thisValue.isNullOrBlank()) {
            thisValue = getStrAnswerFromCache()
        }
        if (thisValue.isNullOrBlank()) {
            thisValue = data.componentValue
        }

        field.setText(thisValue ?: "", TextView.BufferType.EDITABLE)

        // textChanges emits the current text on subscribe, so the restored value is saved as well.
        // debounce writes only text left unchanged for 200 ms.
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
        return listOf(
            MultipartBody.Part.createFormData(componentKey, fieldValue)
        )
    }

    override fun getEditedComponent(): FormComponent {
        return data.apply { componentValue = fieldValue }
    }

    override fun isFieldValid(): Boolean? {
        return field.text.trim().isValid(
            ValidatorType.VALIDATE_WEB_URL,
            data.required
        )
    }

    override fun clearValue() {
        // Disposed before clearing so the empty text is not saved back over the null cache.
        // Nothing is cached again until setData resubscribes.
        compositeDisposable.clear()
        field.text.clear()
        saveStrAnswerToCache(null)
    }
}
