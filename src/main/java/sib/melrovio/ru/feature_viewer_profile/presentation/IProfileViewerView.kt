/*
 * Declares the profile viewer's view contract as the Item repository view combined with the form
 * viewer view.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpView
import sib.melrovio.ru.mediator_models.item.Item

interface IProfileViewerView : IBaseRepositoryView<Item>, IFormViewerMvpView
