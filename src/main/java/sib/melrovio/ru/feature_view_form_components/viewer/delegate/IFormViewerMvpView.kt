/*
 * Declares the view callback that receives the form components to display.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.delegate

import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

interface IFormViewerMvpView {
    fun showFCVComponents(components: List<DataFormComponent>)

}
