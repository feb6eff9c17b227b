/*
 * Drives a paged notifications list with search. Each visible position can trigger the next page
 * load and queue an unread item's guid to be marked read. Typed queries pass through a debounced
 * subject to a server search, or to a local search when offline. buildListToDisplay merges a
 * loaded page into either the regular item or the search item and points displayedItem at it, and
 * checkIfItemsPresent compares the loaded count with the server total to decide whether more pages
 * remain. The flags isLoading, areItemsPresent, isSearchResult and isSearchRecentlyClosed are
 * shared by these paths and decide which list grows and whether another request is sent.
 */
package sib.melrovio.ru.feature_list_notifications.ui

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.realm.RealmList
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.performOnCpu
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.feature_list_notifications.repository.NotificationListRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class NotificationsListPresenter(repository: NotificationListRepository)
    : BaseFragmentPresenter<Item, NotificationListRepository, INotificationsListView>(repository) {

    companion object {
        private const val SEARCH_DEBOUNCE = 300L
    }

    override var dataSource: DataSource = DataSource.ONLY_SERVER
    /**
     * The regular, non-search list as merged page by page; blank queries and closed searches fall
     * back to it.
     */
    override var downloadedItem: Item? = null
    /**
     * Whichever of downloadedItem or downloadedSearchItem the list currently shows; paging and
     * read tracking both read positions from it.
     */
    var displayedItem: Item? = null
    private var downloadedSearchItem: Item? = null
    /**
     * Form parts queued for the mark-as-read request, named identifiers[0], identifiers[1] and so
     * on in the order they were added.
     */
    private val notificationGuidesList = mutableListOf<MultipartBody.Part>()
    /**
     * Highest position already counted as read, so scrolling back over earlier rows does not count
     * or queue them again.
     */
    private var prevValidPosition = -1
    private var isSearchResult: Boolean = false
    /**
     * Set when a search is cleared; until checkIfItemsPresent consumes it, buildListToDisplay does
     * not merge pages into downloadedItem.
     */
    private var isSearchRecentlyClosed: Boolean = false
    var isLoading: Boolean = false
    var areItemsPresent: Boolean = true
    /**
     * Raw query text; everything pushed here goes through the chain built in
     * subscribeToFieldInput.
     */
    private val rxQuerySearch = PublishSubject.create<String>()

    /**
     * The search chain must exist before the first query is pushed, or that query would have no
     * observer.
     */
    init {
        subscribeToFieldInput()
    }

    private fun subscribeToFieldInput() {
        // Waits 300 ms after the last keystroke, skips empty queries, and switchMap
        // drops the result of a search superseded by a newer query.
        onSubscribe(rxQuerySearch
                .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .filter { it.isNotEmpty() }
                .switchMap {
                    performSearch()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // An error still ends the chain, and the subject loses its observer;
                    // applySearchExpression checks for that and subscribes again. Interrupted IO
                    // errors are passed over without logging or an error state.
                    if (it !is InterruptedIOException) {
                        it.printStackTrace()
                        Logger.log("Data take error: $it ")
                        // Clearing the request gate lets the next request go out after a failed
                        // search.
                        allowRequest = true
                        onLoadingFailed(it)
                    }
                }
                , this::setSearchResult)
    }


    override fun showContent(data: Item) {
        itemGuid = data.guid
        // Keeps only the text before the first underscore, e.g. "42_3" becomes "42"; a guid
        // without an underscore is kept whole.
        itemGuid = itemGuid.substringBefore('_')
        viewState.setData(data)
    }

    /**
     * The arguments are not read; every call resets the regular list and starts a first load.
     */
    override fun parseBundle(arguments: Bundle?) {
        viewState.hideError()
        downloadedItem = null
        handleAction(NotificationsActions.FirstRun)
    }


    override fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
        filterExpression = s.toString()
        searchArea?.let {
            this.searchArea = it
        }

        if (filterExpression.isNotBlank()) {
            // Rebuilds the search chain if an earlier error terminated it.
            if (!rxQuerySearch.hasObservers()) {
                subscribeToFieldInput()
            }
            if (isNetworkAvailable) {
                viewState.showLoading(true)
                rxQuerySearch.onNext(s.toString())
            } else {
                // Without a network the query is not debounced and is searched locally at once.
                performLocalSearch()
            }
        } else
            downloadedItem?.let { item ->
                downloadedSearchItem?.items?.clear()
                isSearchResult = false
                displayedItem = item
                viewState.showLoading(false)
                viewState.setData(item)
            }

    }

    private fun checkIfShouldDownloadNewPortion(position: Int) {
        displayedItem?.let {
            val displayedDataItemCount = it.items?.size ?: 0
            // Loads ahead when the visible row is within 8 of the end, e.g. with 20 rows loaded,
            // position 12 gives 20 <= 20 and requests the page starting at offset 20, while
            // position 11 gives 19 and does nothing.
            val lastItemPosition = position + 8
            val isDataPresentToLoad = displayedDataItemCount <= lastItemPosition

            // isLoading blocks duplicate requests until buildListToDisplay clears it, and
            // areItemsPresent stops paging once the total is reached.
            if (!isLoading && isDataPresentToLoad && areItemsPresent) {
                updateData(DataSource.ONLY_SERVER, PagingCounter(displayedDataItemCount), null)
                isLoading = true
            }
        }
    }

    private fun checkIfShouldRememberGuid(position: Int) {

        onSubscribe(displayedItem.asCompletable { wrapper ->
            wrapper.actionNotNull { list ->
                if (position > prevValidPosition
                        && list.items?.get(position)?.isRead != true) {
                    subscribeOnMainThread { viewState.notificationsCounterDecrease() }
                    prevValidPosition = position

                    list.items?.get(position)?.let {
                        // The part index is the current queue size, so the names stay contiguous
                        // and restart at 0 after the queue is cleared.
                        notificationGuidesList.add(MultipartBody.Part
                                .createFormData("identifiers[${notificationGuidesList.size}]",
                                        it.guid))
                        // The row is also flagged locally so the counter is not decreased twice
                        // for it.
                        it.isRead = true
                    }
                }
            }
        })
    }

    private fun clearSearchData() {
        sFilter = ""
        filterExpression = ""
        // Tells the next checkIfItemsPresent call to re-enable paging, since the cached regular
        // list is about to be reshown.
        isSearchRecentlyClosed = true
        downloadedSearchItem = null
        isSearchResult = false
    }

    fun handleAction(action: NotificationsActions) {
        // Every action counts as loading, so checkIfShouldDownloadNewPortion sends no page request
        // until a result is merged.
        isLoading = true
        when (action) {
            is NotificationsActions.FirstRun -> {
                updateData(dataSource, PagingCounter(), "notifications")
            }

            NotificationsActions.Refresh -> {
                if (isSearchResult) {
                    // A refresh during a search repeats the current filter from the first page
                    // instead of reloading the regular list.
                    updateSearchData(SearchPagingCounter(sFilter, PagingCounter()), false)
                } else {
                    Logger.log("${javaClass.simpleName} - refreshing regular data")
                    updateData(dataSource, PagingCounter(0, PagingCounter.ITEMS_PER_PAGE, true))
                }
            }
            NotificationsActions.ClearSearchData -> {
                clearSearchData()
                // After a search is closed, the regular list is reloaded from the cache only, not
                // from the server.
                updateData(DataSource.ONLY_CACHE)
            }
        }
    }

    fun setSearchResult(data: Item) {

        onSubscribe(Single.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    isSearchResult = true
                    downloadedSearchItem = data
                    // Throws if the result has no item list; an empty list leaves areItemsPresent
                    // unchanged.
                    if (data.items!!.isNotEmpty()) {
                        areItemsPresent = true
                        // This map runs on the main thread.
                        subscribeOnMainThread { viewState.hideError() }
                    }
                    downloadedSearchItem!!
                }
                .flatMap {
                    // The stored search item is converted into the view's diff model list off the
                    // main thread, and the result is passed to setListData.
                    it.flatMapDiffModelListData()
                }
                .performOnCpu(), viewState::setListData)
    }

    fun mapDiffModelList(data: Item) {
        onSubscribe(data.flatMapDiffModelListData(), viewState::setListData)
    }

    fun buildListToDisplay(data: Item) {
        // The view reads displayedItem right after this call, so the merge is waited for; a failed
        // merge is only logged, as before.
        Single.just(isSearchResult)
                .doOnSubscribe { isLoading = false }
                .flatMapCompletable {
                    when (it) {
                        true -> {
                            downloadedSearchItem.asCompletable { wrapper ->
                                wrapper.actionNotNull {
                                    // A page that repeats the loaded items is not appended again
                                    var similar = false
                                    if (!data.items.isNullOrEmpty()) {
                                        var similarItemsCount = 0
                                        (data.items ?: RealmList()).forEach { newItem ->
                                            if ((it.items ?: RealmList()).any { present -> present.guid == newItem.guid }) {
                                                ++similarItemsCount
                                            }
                                        }

                                        // Worked cases for a 10-item page: if 9 guids are already
                                        // present, the stored list is replaced by the new page; if
                                        // all 10 are present, nothing changes; if 3 are present,
                                        // all 10 are appended, repeats included.
                                        if (similarItemsCount + 1 == (data.items ?: RealmList()).size
                                                && (data.items ?: RealmList()).size != 1) {
                                            it.items = data.items
                                            similar = true
                                        }
                                        if (similarItemsCount == (data.items ?: RealmList()).size) {
                                            similar = true
                                        }
                                    }
                                    if (!similar) {
                                        it.items?.addAll(data.items ?: RealmList())
                                    }
                                    downloadedSearchItem = it
                                }
                                // Runs even if no search item is stored, so displayedItem can
                                // become null here.
                                displayedItem = downloadedSearchItem
                            }
                        }
                        else -> {
                            downloadedItem.asCompletable { wrapper ->
                                wrapper.actionNotNull {
                                    // Right after a search is closed, the incoming page is not
                                    // merged and the regular list is only shown again.
                                    if (!isSearchRecentlyClosed) {
                                        // A page that repeats the loaded items is not appended again
                                        var similar = false
                                        if (!data.items.isNullOrEmpty()) {
                                            var similarItemsCount = 0
                                            (data.items ?: RealmList()).forEach { newItem ->
                                                if ((it.items ?: RealmList()).any { present -> present.guid == newItem.guid }) {
                                                    ++similarItemsCount
                                                }
                                            }

                                            if (similarItemsCount + 1 == (data.items ?: RealmList()).size
                                                    && (data.items ?: RealmList()).size != 1) {
                                                it.items = data.items
                                                similar = true
                                            }
                                            if (similarItemsCount == (data.items ?: RealmList()).size) {
                                                similar = true
                                            }
                                        }
                                        if (!similar) {
                                            (it.items ?: RealmList()).addAll(data.items ?: RealmList())
                                        }


                                        downloadedItem = it
                                    }
                                    displayedItem = downloadedItem
                                }
                            }


                        }
                    }
                }
                .onErrorComplete()
                .blockingAwait()
    }

    fun checkIfItemsPresent(data: Item) {
        if (isSearchRecentlyClosed) {
            isSearchRecentlyClosed = false
            areItemsPresent = true
        } else {
            // With a server total of 50, 40 shown rows leave paging on and 50 turn it off; with no
            // total, paging stops.
            areItemsPresent = if (data.totalCount != null) {
                (data.totalCount!! != displayedItem?.items?.size ?: 0)
            } else {
                false
            }
        }
    }

    fun markNotificationsAsRead() {
        if (notificationGuidesList.isNotEmpty()) {
            // Only sent when guids are queued; the queue is cleared only on success, so a failed
            // request is retried with the same parts on the next call.
            onSubscribe(repository
                    .markNotificationsAsRead(notificationGuidesList)
                    .applySchedulers()
                    .doOnError { Logger.log("Notifications not marked") }) {
                Logger.log("Notifications marked")
                notificationGuidesList.clear()
            }
        }
    }

    fun onItemVisible(position: Int) {

        // Offline, no page is requested, but visible rows are still counted and queued as read.
        if (isNetworkAvailable) {
            checkIfShouldDownloadNewPortion(position)
        }

        checkIfShouldRememberGuid(position)
    }
}
