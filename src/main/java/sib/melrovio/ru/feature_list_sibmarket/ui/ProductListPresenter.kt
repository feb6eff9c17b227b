/*
 * Runs a paged product list with live search for an IProductListView. Search text goes into a
 * subject; after debounce and de-duplication it is switch-mapped to performSearch, and results
 * reach setSearchResult, which turns them into list models for the view. Regular pages are
 * requested through updateData and search pages through updateSearchData, from handleAction and
 * from onItemVisible as the user scrolls. buildListToDisplay merges each page into downloadedItem
 * or downloadedSearchItem and points displayedItem at the result. The flags isLoading,
 * isSearchResult, isSearchClosed and areItemsPresent are shared by all these paths and decide
 * which list is used and whether more pages may be requested.
 */
package sib.melrovio.ru.feature_list_sibmarket.ui

import android.os.Bundle
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.realm.RealmList
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.performOnCpu
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.feature_list_common.util.flatMapProductsDiffModelList
import sib.melrovio.ru.feature_list_sibmarket.repositories.ProductListRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class ProductListPresenter(repository: ProductListRepository) : BaseFragmentPresenter<Item, ProductListRepository, IProductListView>(repository) {
    /**
     * The list the view shows; it points at downloadedItem or downloadedSearchItem, and in regular
     * mode its size is the paging offset.
     */
    var displayedItem: Item? = null
    /**
     * Regular pages collected so far; buildListToDisplay merges new pages into it.
     */
    override var downloadedItem: Item? = null
    /**
     * Search results; setSearchResult replaces it, while buildListToDisplay merges later pages
     * into it.
     */
    var downloadedSearchItem: Item? = null
    /**
     * Set when a request starts and cleared when buildListToDisplay runs; while true,
     * onItemVisible requests no page.
     */
    var isLoading = false
    /**
     * Set by clearSearchData; while true, buildListToDisplay does not merge pages into
     * downloadedItem, and checkIfItemsPresent clears it.
     */
    var isSearchClosed = false
    var isSearchResult = false
    override var dataSource = DataSource.ONLY_SERVER
    var areItemsPresent = true // Whether more pages can be requested

    /**
     * applySearchExpression pushes query text here and subscribeToFieldInput consumes it.
     */
    private val rxQuerySearch = PublishSubject.create<String>()

    init {
        subscribeToFieldInput()
    }

    override fun parseBundle(arguments: Bundle?) {
        // A missing bundle or key gives -1 and an empty guid.
        itemIndex = arguments?.getInt("ITEM_INDEX", -1) ?: -1
        itemGuid = arguments?.getString("ITEM_GUID", "") ?: ""

        // A presenter that already holds regular or search data does not start a first load again.
        if (downloadedItem == null && downloadedSearchItem == null) {
            handleAction(ProductActions.FirstRun)
        }
    }


    override fun showContent(data: Item) {
        viewState.setData(data)
    }

    /**
     * A non-blank query is searched on the server when online and locally when offline; blank text
     * leaves search mode and shows downloadedItem again.
     */
    override fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
        filterExpression = s.toString()
        searchArea?.let { this.searchArea = it }

        if (!filterExpression.isBlank()) {
            // An error ends the subscription, so it is made again before the next query is
            // emitted.
            if (!rxQuerySearch.hasObservers()) {
                subscribeToFieldInput()
            }
            if (isNetworkAvailable) {
                viewState.showLoading(true)

                rxQuerySearch.onNext(s.toString())
            } else performLocalSearch()
        } else {
            // The empty string is dropped by the filter but still passes distinctUntilChanged, so
            // the same query typed again later is searched again: "milk", then "", then "milk"
            // gives two searches.
            rxQuerySearch.onNext("")
            isSearchResult = false
            downloadedItem?.also {
                displayedItem = it
                downloadedSearchItem?.items?.clear()
                viewState.showLoading(false)
                viewState.setData(it) // Set main data
            }
        }
    }

    private fun subscribeToFieldInput() {
        // With a 300 ms debounce, "m", "mi" and "mil" typed less than 300 ms apart emit only
        // "mil"; switchMap drops the result of an older search when a newer query arrives.
        val observable = rxQuerySearch.debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .switchMap { performSearch() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { ex ->
                    if (ex !is InterruptedIOException) {
                        Logger.log("Data take error: ${Log.getStackTraceString(ex)} ")
                        allowRequest = true
                        onLoadingFailed(ex)
                    }
                }
        onSubscribe(observable) { setSearchResult(it) }
    }

    /**
     * Gives -1 when there is no list or the guid is absent.
     */
    override fun getPositionInParentList(guid: String) = downloadedItem?.items?.indexOfFirst { it.guid == guid } ?: -1


    /**
     * isLoading is set before any branch runs; Refresh restarts paging at the first page of
     * whichever list is active.
     */
    fun handleAction(action: ProductActions) {
        isLoading = true
        when (action) {
            is ProductActions.FirstRun -> updateData(dataSource, PagingCounter())
            ProductActions.Refresh -> {
                when {
                    isSearchResult -> updateSearchData(SearchPagingCounter(sFilter, PagingCounter()), false)
                    else -> {
                        Logger.log("${javaClass.simpleName} - refreshing regular data")
                        updateData(dataSource, PagingCounter(0, PagingCounter.ITEMS_PER_PAGE, true))
                    }
                }
            }
            ProductActions.ClearSearchData -> {
                clearSearchData()
                // After search state is cleared, the regular list is reloaded from cache only.
                updateData(DataSource.ONLY_CACHE)
            }
        }
    }

    fun mapSameModelList(data: Item) {
        onSubscribe(flatMapProductsDiffModelList(data)) { viewState.setListData(it) }
    }

    /**
     * The whole result replaces downloadedSearchItem; a non-empty result allows paging again and
     * hides the error, while an empty one leaves areItemsPresent unchanged.
     */
    fun setSearchResult(data: Item) {

        isSearchResult = true
        downloadedSearchItem = data
        if ((data.items ?: RealmList<Item>()).isNotEmpty()) {
            areItemsPresent = true
            // The view is touched on the main thread.
            subscribeOnMainThread { viewState.hideError() }
        }

        Single.just(data)
                .map {

                    it

                }
                .flatMap {
                    flatMapDiffModelListData(it)
                }
                .performOnCpu()
                .also {
                    onSubscribe(it) { viewState.setListData(it) }
                }
    }

    /**
     * Merging counts the incoming items whose guid is already held. Held [a,b]: page [b,c] has
     * count 1 and size 2, so the held list becomes [b,c]; page [c,d] has count 0 and is appended;
     * page [a,b] adds nothing. A one-item page is never swapped in.
     */
    fun buildListToDisplay(data: Item) {

        // The branch is chosen from isSearchResult at the time of subscription, and isLoading is
        // cleared before the merge.
        Single.just(isSearchResult)
                .doOnSubscribe { isLoading = false }
                .flatMapCompletable {
                    when (it) {

                        true -> {
                            downloadedSearchItem.asCompletable { searchItem ->
                                searchItem.actionNotNull {
                                    var similar = false
                                    if (data.items?.isNotEmpty() == true) {

                                        var similarItemsCount = 0
                                        data.items?.forEach { itemToCheck ->
                                            var isItemPresent = false
                                            it.items?.forEach { item -> if (item.guid == itemToCheck.guid) isItemPresent = true }
                                            if (isItemPresent) similarItemsCount++
                                        }
                                        if (similarItemsCount + 1 == (data.items ?: RealmList<Item>()).size) {
                                            if ((data.items ?: RealmList<Item>()).size != 1) {
                                                it.items = data.items
                                                similar = true
                                            }
                                        }
                                        if (similarItemsCount == (data.items ?: RealmList<Item>()).size)
                                            similar = true
                                    }
                                    if (!similar) {
                                        it.items?.addAll(data.items ?: RealmList<Item>())
                                    }
                                    downloadedSearchItem = it
                                }

                                displayedItem = downloadedSearchItem
                            }

                        }
                        false -> {
                            downloadedItem.asCompletable { item ->
                                item.actionNotNull {
                                    // After a search is closed the page is not merged, but
                                    // downloadedItem can still be set to it if it was null.
                                    if (!isSearchClosed) {
                                        var similar = false
                                        if (data.items?.isNotEmpty() == true) {

                                            var similarItemsCount = 0
                                            data.items?.forEach { itemToCheck ->
                                                var isItemPresent = false
                                                it.items?.forEach { item -> if (item.guid == itemToCheck.guid) isItemPresent = true }
                                                if (isItemPresent) similarItemsCount++
                                            }
                                            if (similarItemsCount + 1 == (data.items ?: RealmList<Item>()).size) {
                                                if ((data.items ?: RealmList<Item>()).size != 1) {
                                                    it.items = data.items
                                                    similar = true
                                                }

                                            }
                                            if (similarItemsCount == (data.items ?: RealmList<Item>()).size) {
                                                similar = true
                                                // A page made only of held items ends regular
                                                // paging.
                                                areItemsPresent = false
                                            }
                                        }
                                        if (!similar) {
                                            it.items?.addAll(data.items ?: RealmList<Item>())
                                        }
                                        downloadedItem = it
                                    }
                                }
                                // The first page (or the first after a refresh) becomes the held
                                // list that later pages are merged into.
                                downloadedItem = downloadedItem ?: data
                                displayedItem = downloadedItem

                            }
                        }
                    }
                }
                // The view reads displayedItem right after this call, so the merge is waited for;
                // a failed merge is only logged, as before.
                .onErrorComplete()
                .blockingAwait()

    }


    /**
     * On the first call after a search is closed, paging is allowed again; otherwise an empty page
     * stops it.
     */
    fun checkIfItemsPresent(data: Item) {
        when {
            isSearchClosed -> {
                isSearchClosed = false
                areItemsPresent = true
            }
            else -> {
                areItemsPresent = (data.items ?: RealmList<Item>()).isNotEmpty()
            }
        }
    }

    /**
     * Setting isSearchClosed makes the next regular page skip merging and re-enables paging in
     * checkIfItemsPresent.
     */
    fun clearSearchData() {
        sFilter = ""
        filterExpression = ""
        isSearchClosed = true
        downloadedSearchItem = null
        isSearchResult = false

    }

    companion object {
        /**
         * Debounce delay for search input, in milliseconds.
         */
        private const val SEARCH_DEBOUNCE: Long = 300
    }

    /**
     * With 20 items held, position 12 triggers the next page (20 <= 12 + 8) and position 11 does
     * not. The held count is the offset, and nothing is requested offline.
     */
    fun onItemVisible(position: Int) {

        Single.just(position)
                .flatMapCompletable {
                    when {
                        isSearchResult && isNetworkAvailable -> {
                            downloadedSearchItem.asCompletable {
                                it.actionNotNull {
                                    val recyclerItemsCount = it.items?.size ?: 0
                                    if (!isLoading && recyclerItemsCount <= position + 8 && areItemsPresent) {
                                        isLoading = true
                                        updateSearchData(SearchPagingCounter(sFilter, PagingCounter(recyclerItemsCount)))
                                    }
                                }
                            }
                        }
                        !isSearchResult && isNetworkAvailable -> {

                            displayedItem.asCompletable {
                                it.actionNotNull {
                                    val recyclerItemsCount = it.items?.size ?: 0
                                    if (!isLoading && recyclerItemsCount <= position + 8 && areItemsPresent) {
                                        isLoading = true
                                        // Paging always reads from the server, whatever dataSource
                                        // holds.
                                        updateData(DataSource.ONLY_SERVER, PagingCounter(recyclerItemsCount), null)
                                    }
                                }
                            }

                        }
                        else -> Completable.complete()
                    }
                }
                .also { onSubscribe(it) }

    }
}
