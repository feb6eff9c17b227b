/*
 * Contract for a poll question view: it takes its data and edit mode, then validates or shows an
 * error.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import sib.melrovio.ru.mediator_models.form.FormComponent

interface IPollComponent {

    fun setData(data: FormComponent, isEditable: Boolean)

    fun isValidOrShowError(): Boolean

}
