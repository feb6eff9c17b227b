/*
 * Contract for form component editor views: bind a component, optionally as a filter with preset
 * values, then check whether it is filled and valid, or clear it.
 */
package sib.melrovio.ru.feature_view_form_components.editor.base

import sib.melrovio.ru.mediator_models.form.FormComponent

/**
 * Интерфейс Editor-представления компонента формы.
 */
interface IBaseFCEView {
    fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>? = null)
    fun isFilled(): Boolean
    fun isValidOrShowError(): Boolean
    fun clearValue()
}
