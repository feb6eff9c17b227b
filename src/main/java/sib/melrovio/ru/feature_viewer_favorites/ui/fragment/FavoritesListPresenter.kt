/*
 * Loads the tenant's favorites item, keeps the downloaded copy and searches it locally.
 * parseBundle starts the flow: it clears any error, builds itemGuid from the tenant and sends a
 * Refresh action, which calls the base class's updateData with the current dataSource.
 * saveDisplayedData stores the result in downloadedItem and clears isLoading.
 * applySearchExpression uses downloadedItem again when the query is empty, so saveDisplayedData
 * must have run before a cleared search can show anything. mapDiffModelList turns an item into
 * diff-model rows and sends them to the view's setListData.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.feature_viewer_favorites.repositories.FavoritesListRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class FavoritesListPresenter(repository: FavoritesListRepository) :
    BaseFragmentPresenter<Item, FavoritesListRepository, IFavoritesListView>(repository) {
    /**
     * Defaults to ONLY_SERVER, and Refresh passes this value straight to updateData.
     */
    override var dataSource: DataSource = DataSource.ONLY_SERVER
    override var downloadedItem: Item? = null
    var displayedItem: Item? = null
    var isLoading = false

    override fun showContent(data: Item) {
        viewState.setData(data)
    }

    override fun parseBundle(arguments: Bundle?) {
        viewState.hideError()
        // The tenant is added directly to the prefix, so a tenant of "t1" gives the id
        // "favoritest1".
        itemGuid = "favorites" + TenantProvider.tenant
        handleAction(FavoritesActions.Refresh)
    }

    override fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
        filterExpression = s.toString()
        // A null searchArea keeps the area set by an earlier call.
        searchArea?.let { this.searchArea = it }

        // A query of only spaces counts as empty and shows the full list again. If nothing has
        // been downloaded yet, the view is left as it is.
        if (filterExpression.isNotBlank()) {
            performLocalSearch()
        } else {
            // Empty query: show the full downloaded list again
            downloadedItem?.let {
                viewState.setData(it)
            }
        }
    }

    fun handleAction(action: FavoritesActions) {
        // This is set before the action is checked, so it stays true for any action until
        // saveDisplayedData resets it.
        isLoading = true
        when (action) {
            is FavoritesActions.Refresh -> {
                Logger.log(javaClass.simpleName + " - refreshing regular data")
                updateData(dataSource)
            }
            else -> {}
        }
    }

    fun saveDisplayedData(data: Item) {
        isLoading = false
        downloadedItem = data
    }

    fun onItemVisible(position: Int) {
    }

    fun mapDiffModelList(data: Item) {
        onSubscribe(data.flatMapDiffModelListData(), viewState::setListData)
    }
}
