/*
 * Declares the presenter calls a form viewer exposes: reloading data, handling form components and
 * deleting items.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.delegate

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

interface IFormViewerMvpPresenter {
    fun refreshData()
    fun handleFormComponents(data: Item)
    fun onCommandDeleteClick(id:String, settings:ItemSettings)
}
