/*
 * Shows the user's profile, always loaded from the server. Data without a user is marked as not
 * significant. When data is shown, the view gets the item first, and then the form components
 * built from its profile attributes. Those components arrive only as one complete list after the
 * stream finishes. It also passes logout and environment switching to the repository's
 * userProvider, and passes delete clicks to deleteItemBroadcastCommand.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.feature_view_form_components.viewer.FCViewerFactory
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_profile.repositories.ProfileRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class ProfileViewerPresenter(repository: ProfileRepository) :
    BaseRepositoryPresenter<Item, ProfileRepository, IProfileViewerView>(repository), IFragmentPresenter, IFormViewerMvpPresenter {

    override var dataSource: DataSource = DataSource.ONLY_SERVER

    override fun parseBundle(arguments: Bundle?) {
        updateData()
    }

    /**
     * An Item whose user is null is treated as not significant, whatever else it holds.
     */
    override fun isDataSignificant(data: Item): Boolean {
        return data.user != null
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        handleFormComponents(data)
    }

    /**
     * Components are collected in a local list, and the view is updated only on completion. If the
     * stream errors, the error is only logged, and neither loading is hidden nor the list shown. A
     * missing user or email is passed to the factory as an empty string.
     */
    override fun handleFormComponents(data: Item) {
        val formComponents = mutableListOf<DataFormComponent>()
        addDisposable(
            FCViewerFactory.handleProfileAttributes(data.formComponents, data.user?.email
                ?: "").map { it.mapToDataFormComponent() }
                .applySchedulers()
                .subscribe({
                    formComponents.add(it)
                }, {
                    Logger.log("error creating dataset attributes for viewer $it")
                }, {
                    viewState.showLoading(false)
                    viewState.showFCVComponents(formComponents)
                })
        )
    }

    /**
     * A refresh reloads in the same way as the initial parseBundle.
     */
    override fun refreshData() {
        updateData()
    }

    fun logout() {
        repository.userProvider.deleteUserDataAndLogout()
    }

    fun changeEnvironment() {
        repository.userProvider.changeEnvironment()
    }

    override fun onCommandDeleteClick(id: String, settings: ItemSettings) {
        deleteItemBroadcastCommand(id, settings)
    }
}
