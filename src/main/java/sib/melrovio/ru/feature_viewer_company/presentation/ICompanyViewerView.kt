/*
 * Company viewer view contract. It combines the base item-view and form-viewer contracts with an
 * avatar setter that accepts null and a synchronization indicator.
 */
package sib.melrovio.ru.feature_viewer_company.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpView
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

interface ICompanyViewerView : IBaseRepositoryItemView<Item>, IFormViewerMvpView {

    fun setAvatarImage(avatar: FormComponent?)
    fun showIsSynchronized(value: Boolean)
}
