/*
 * Presents one company item. The base presenter loads it through the company repository, and this
 * class decides whether the loaded data counts. It then pushes the item and its avatar to the view
 * and turns the form components into view rows on a background stream, showing them only when that
 * stream completes. Refresh and delete requests are handed to base-class helpers.
 */
package sib.melrovio.ru.feature_viewer_company.presentation

import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_view_form_components.viewer.FCViewerFactory
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_company.repository.CompanyRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class CompanyViewerPresenter(repository: CompanyRepository) :
    BaseActivityPresenter<Item, CompanyRepository, ICompanyViewerView>(repository),
    IFormViewerMvpPresenter {

    /**
     * Data is taken from both the cache and the server.
     */
    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER

    /**
     * Only an item that carries a user counts as significant data.
     */
    override fun isDataSignificant(data: Item): Boolean {
        return data.user != null
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        // The first component of type form:imageCollection becomes the avatar. Null is passed when
        // there is no such component or the component list is null.
        viewState.setAvatarImage(data.formComponents?.find { it.type == "form:imageCollection" })
        handleFormComponents(data)
    }

    override fun handleFormComponents(data: Item) {
        // Components are collected as they arrive. The view gets the whole list only on
        // completion, which also hides loading; an error is only logged.
        val list: MutableList<DataFormComponent> = mutableListOf()
        val disposable = FCViewerFactory.handleItemComponentsWithoutFirstCollection(
            data.formComponents)
            .map { it.mapToDataFormComponent() }
            .applySchedulers().subscribe({
                list.add(it)
            }, {
                Logger.log("error creating dataset attributes for viewer $it")
            }, {
                viewState.showLoading(false)
                viewState.showFCVComponents(list)
            })
        // The subscription is handed to the base presenter for disposal tracking.
        addDisposable(disposable = disposable)
    }

    override fun refreshData() {
        updateData()
    }

    override fun onCommandDeleteClick(id: String, settings: ItemSettings) {
        deleteItemBroadcastCommand(id, settings)
    }
}
