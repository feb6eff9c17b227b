/*
 * Abstract text-field editor that inflates a shared layout with a title, an EditText, a divider
 * and an error line, and leaves the validity rule to subclasses through isFieldValid. Taps and
 * focus on the container are passed on to the field. Each focus change of the field clears the
 * error and recolours the divider. setData binds the component and builds the title.
 * isValidOrShowError turns the three-valued result of isFieldValid into a divider colour and an
 * error message.
 */
package sib.melrovio.ru.feature_view_form_components.editor.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FceCommonBinding
import sib.melrovio.ru.mediator_models.form.FormComponent

abstract class BaseTextFieldFCEView(
    context: Context,
    attrs: AttributeSet?
) : BaseFCEView(context, attrs) {

    /**
     * Inflation attaches the layout to this view and happens on first access, which is the field
     * assignment in init. No thread synchronisation is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FceCommonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var field: EditText

    init {
        isClickable = true
        field = binding.attrField
        setOnClickListener {
            // Clearing focus first means a tap on an already focused field still causes a focus
            // change, so the field's focus listener runs again.
            field.clearFocus()
            field.requestFocus()
        }
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                field.requestFocus()
            }
        }
        field.isClickable = false
        field.setOnFocusChangeListener { view, hasFocus ->
            binding.errorText.text = ""
            if (hasFocus) {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorAccent)
                )
                view.performClick()
            } else {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorDivider)
                )
            }
        }
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        data = component
        // The field reference is looked up again by id in the inflated layout.
        field = findViewById(R.id.attrField)
        // The asterisk appears only when required is exactly true and the view is not a filter.
        // Example: title "Name" with required true gives "Name *", where the asterisk is red. A
        // null required counts as not required, and a null title becomes "".
        binding.attrTitle.text = if (data.required == true && !isFilter) {
            TextUtils.concat(
                data.title ?: "", UITools.getRedString(binding.attrTitle.context, " *")
            )
        } else {
            data.title ?: ""
        }
    }

    override fun isFilled(): Boolean {
        // Whitespace-only input counts as not filled.
        return !field.text.isNullOrBlank()
    }

    /**
     * Проверяет валидность введенных данных. Если данные невалидны, сообщает об этом
     * @return если данные валидны, будет возвращено true
     */
    override fun isValidOrShowError(): Boolean {
        val isValid = isFieldValid()
        setValidationErrorVisibility(isValid)
        // null (empty input) is mapped to false here, so it fails validation just like invalid
        // input.
        return isValid == true
    }

    private fun setValidationErrorVisibility(isValid: Boolean?) {
        // true restores the normal divider and clears the message. false and null both turn the
        // divider red but show different hints, wrong input and empty input respectively.
        when (isValid) {
            true -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorDivider)
                )
                binding.errorText.text = ""
            }
            false -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorAccentRed)
                )
                binding.errorText.text = context.getString(R.string.error_wrong_input_hint)
            }
            null -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorAccentRed)
                )
                binding.errorText.text = context.getString(R.string.error_empty_input_hint)
            }
        }
    }

    /**
     * Проверяет, соответствует ли содержимое поля требованиям.
     *
     * @return возвращает соответствие поля требованиям в трехзначной логике:
     * - значение true/false: поле валидно / поле невалидно
     * - значение null: выводится ошибка пустого ввода
     */
    abstract fun isFieldValid(): Boolean?
}
