/*
 * Describes what the person viewer screen can be told to show: a status icon, a synchronized flag,
 * an avatar and a click action for an item view, on top of the form and item view contracts.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.view.View
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpView
import sib.melrovio.ru.mediator_models.item.Item

interface IPersonViewerView : IFormViewerMvpView, IBaseRepositoryItemView<Item> {
    fun loadStatusIcon(url: String?)

    fun showIsSynchronized(value: Boolean)

    fun setAvatarImage(url: String?)

    fun showViewAction(action: ((itemView: View) -> Unit)?)

}
