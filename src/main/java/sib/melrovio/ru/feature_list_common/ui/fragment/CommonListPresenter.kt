/*
 * Drives a paged item list that can switch into a search mode. parseBundle reads the list's
 * arguments and starts FirstRun. handleAction, onItemVisible and updateDataAfterBottomFragment
 * request pages through updateData. buildListToDisplay merges each incoming page into
 * downloadedItem, or into downloadedSearchItem during a search, and checkIfItemsPresent decides
 * whether more pages remain. Search text flows through a debounced subject into setSearchResult.
 * The methods share the flags isLoading, firstPortion, isSearchResult and isSearchRecentlyClosed,
 * plus draftItemsCount, which keeps drafts out of the server offsets.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.realm.RealmList
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import ru.melrovio.smp.core.rx.actionNotNull
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.performOnCpu
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_common.repositories.CommonListRepository
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class CommonListPresenter(repository: CommonListRepository)
    : BaseFragmentPresenter<Item, CommonListRepository, ICommonListView>(repository) {

    /**
     * Fed by applySearchExpression. A PublishSubject keeps nothing, so text pushed while the
     * pipeline has no subscriber is lost.
     */
    private val rxQuerySearch = PublishSubject.create<String>()

    var myRaiting: Boolean = false
    var isShowAll: Boolean = false
    private var isCommon: Boolean = false
    /**
     * Set by handleAction and onItemVisible when a request starts, and cleared when
     * buildListToDisplay's merge is subscribed. onItemVisible requests no page while it is true.
     */
    var isLoading: Boolean = false

    /**
     * Chooses between the search list and the regular list in Refresh, buildListToDisplay and
     * onItemVisible. setSearchResult sets it, and clearing the search text or closing the search
     * unsets it.
     */
    private var isSearchResult: Boolean = false
    /**
     * Set by clearSearchData. While it is true, buildListToDisplay leaves the displayed list as it
     * is. The next checkIfItemsPresent clears it and reports that items remain.
     */
    var isSearchRecentlyClosed: Boolean = false

    /**
     * Becomes false once the shown count, drafts excluded, equals the server's totalCount. It is
     * also false when totalCount is null. onItemVisible stops paging while it is false.
     */
    var areItemsPresent: Boolean = true

    /**
     * True while the first page is loading. Drafts are counted only during that page, and later
     * pages have their drafts removed before appending.
     */
    var firstPortion = true

    override var downloadedItem: Item? = null
    var downloadedSearchItem: Item? = null

    override var dataSource: DataSource = DataSource.ONLY_SERVER

    /**
     * The list last merged by buildListToDisplay, either the regular or the search one.
     * checkIfItemsPresent and handleItemClick read it.
     */
    var displayedItem: Item? = null

    /**
     * Counts the drafts in the first portion. The regular list subtracts it to get the server
     * offset: 20 shown rows with 2 drafts give a skip of 18.
     */
    private var draftItemsCount = 0

    /**
     * The rows last handed to the view, so a tapped adapter position maps back to its item.
     */
    private var currentDiffModels: List<DIffModel> = emptyList()

    init {
        subscribeToFieldInput()
    }

    private fun subscribeToFieldInput() {
        // Debounced search pipeline. Keystrokes within 300 ms collapse into one query, empty text
        // is dropped, and switchMap drops any search still running when a new query
        // arrives. An error ends this subscription, so applySearchExpression subscribes again when
        // the subject has no observers.
        onSubscribe(
            rxQuerySearch.debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
                .filter { text -> text.isNotEmpty() }
                .switchMap { performSearch() }
                .applySchedulers()
                .doOnError {
                    // An InterruptedIOException is neither logged nor reported. Any other error
                    // reopens allowRequest and goes to onLoadingFailed.
                    if (it !is InterruptedIOException) {
                        Logger.log("Data take error: ${it.message} ")
                        allowRequest = true
                        onLoadingFailed(it)
                    }
                },
            this::setSearchResult
        )
    }


    override fun parseBundle(arguments: Bundle?) {
        // FirstRun starts only while neither the list nor a search result is loaded. A later call
        // after data has arrived therefore does not reload.
        onSubscribe(
            arguments.asSingle().onMap { wrapper ->
                wrapper.actionNotNull {
                    // Missing keys fall back to -1 and "". An empty itemGuid makes Update do
                    // nothing.
                    itemIndex = it.getInt("ITEM_INDEX", -1)
                    itemGuid = it.getString("ITEM_GUID", "")
                    myRaiting = it.getBoolean("myRaiting", false)
                    isShowAll = it.getBoolean("isShowAll", false)
                    isCommon = it.getBoolean("IS_COMMON", false)
                }
                downloadedItem == null && downloadedSearchItem == null
            },
            {
                if (it) {
                    firstPortion = true
                    handleAction(CommonActions.FirstRun)
                }
            }
        )
    }

    override fun showContent(data: Item) = viewState.setData(data)

    override
    fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
        filterExpression = s.toString()
        searchArea?.let { this.searchArea = it }

        if (!filterExpression.isBlank()) {
            if (!rxQuerySearch.hasObservers()) {
                subscribeToFieldInput()
            }
            // Offline text skips the debounce and goes straight to performLocalSearch.
            if (isNetworkAvailable) {
                viewState.showLoading(true)
                rxQuerySearch.onNext(s.toString())
            } else {
                performLocalSearch()
            }
        } else {
            // Blank text leaves search mode, clears the search items and shows the regular list
            // again. If nothing was downloaded yet, the loading indicator and the view are left
            // untouched.
            isSearchResult = false
            downloadedItem?.let {
                this.downloadedSearchItem?.apply {
                    items?.clear()
                }
                viewState.showLoading(false)
                viewState.setData(it)
            }
        }
    }

    /**
     * Searches only the regular list, front to back. It returns -1 when the guid is absent or the
     * list has no items.
     */
    override fun getPositionInParentList(guid: String): Int {
        downloadedItem?.items?.forEachIndexed { index, item ->
            if (item.guid == guid)
                return index
        } ?: return -1

        return -1
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        viewState.handleTriggerHandlers(action)
    }

    override
    fun proceedInvitationRequest(url: String, elementId: String, groupId: String) =
        (repository as CommonListRepository).proceedInvitationRequest(url, elementId, groupId)

    override
    fun closeSearch() {
        super.closeSearch()
        clearSearchData()
    }

    /**
     * Setting isSearchRecentlyClosed makes the next merge keep the regular list unchanged instead
     * of appending to it.
     */
    private fun clearSearchData() {
        sFilter = ""
        isSearchRecentlyClosed = true
        downloadedSearchItem = null
        isSearchResult = false
    }

    fun handleAction(action: CommonActions) {
        // Set before the branch is chosen. An Update with an empty itemGuid therefore still leaves
        // isLoading true until a merge clears it.
        isLoading = true
        when (action) {
            CommonActions.FirstRun -> {
                updateData(
                    fromWhere = dataSource,
                    pagingCounter = PagingCounter(),
                    isCommon = isCommon
                )
            }
            CommonActions.Refresh -> {
                // A search refresh restarts sFilter from the first page. The draft counters stay
                // as they are.
                if (isSearchResult)
                    updateSearchData(SearchPagingCounter(sFilter, PagingCounter()), false)
                else {
                    Logger.log("${this::class.java.simpleName} - refreshing regular data")
                    // Resetting both counters makes the first page that reloads count its drafts
                    // again from zero.
                    draftItemsCount = 0
                    firstPortion = true
                    updateData(
                        fromWhere = dataSource,
                        pagingCounter = PagingCounter(
                            skip = 0,
                            limit = PagingCounter.ITEMS_PER_PAGE,
                            isClearCache = true
                        ),
                        isCommon = isCommon
                    )
                }
            }
            CommonActions.Update -> {
                // Until parseBundle has read the list's guid there is nothing to update; the
                // FirstRun that follows it loads the list.
                if (itemGuid.isNotEmpty() && firstPortion) draftItemsCount = 0
                // Reloads from offset 0 so the current list is merged again from the top.
                if (itemGuid.isNotEmpty()) updateData(
                    fromWhere = dataSource,
                    pagingCounter = PagingCounter(skip = 0),
                    isCommon = isCommon
                )
            }
        }
    }

    fun updateDataAfterBottomFragment(isOnlyDbAltered: Boolean) {
        // The reload covers every row currently shown, plus one row when more than the local
        // database changed. With 15 rows shown, that gives 15 or 16 as PagingCounter's second
        // argument.
        Single.just(
            if (isOnlyDbAltered)
                downloadedItem?.items.orEmpty().size
            else downloadedItem?.items.orEmpty().size + 1
        )
            .map { newItemCount ->
                firstPortion = true
                draftItemsCount = 0
                // Clearing downloadedItem makes buildListToDisplay adopt the reloaded page as a
                // fresh list.
                downloadedItem = null
                RealmProvider.isOnlyDbAltered = false
                newItemCount
            }
            .flatMapCompletable { newItemCount ->
                // updateData shows the loading view, so it runs on the main thread
                actionOnMainThread {
                    updateData(
                        fromWhere = dataSource,
                        pagingCounter = PagingCounter(0, newItemCount)
                    )
                }
            }.performOnCpu()
            .onSubscribe()
    }

    /**
     * Receives each result of the search pipeline and replaces the search list wholesale. Search
     * pages later go through buildListToDisplay.
     */
    fun setSearchResult(data: Item) {
        onSubscribe(
            Single.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    isSearchResult = true
                    downloadedSearchItem = data

                    //1st portion of data indicator
                    if (data.items.orEmpty().isNotEmpty()) {
                        areItemsPresent = true
                        subscribeOnMainThread { viewState.hideError() }
                    }

                    downloadedSearchItem ?: Item()
                }
                .flatMap { it.flatMapDiffModelListData() }
                .doOnSuccess { currentDiffModels = it }
                .performOnCpu(),
            viewState::setListData
        )
    }

    /**
     * Merges one loaded page into the list on screen. When every incoming item is already shown,
     * the list is kept. When all but one are shown, the incoming list replaces it. Otherwise the
     * page is appended. The guid comparison is quadratic in the list sizes.
     */
    fun buildListToDisplay(data: Item) {
        actionOnCpu {
            when {
                isSearchResult -> {
                    downloadedSearchItem?.apply {
                        var isDataRecentlyUpdated = false
                        // Number of incoming items that are already in the displayed list
                        val duplicateItemsCount = data.items.orEmpty().count { newItem ->
                            items.orEmpty().find { displayedItem ->
                                displayedItem.guid == newItem.guid
                            } != null
                        }
                        // Example: 10 incoming items, 9 already shown, gives 9 + 1 == 10, so the
                        // whole list is replaced. A single new item is appended instead, because
                        // of the size != 1 check.
                        if (duplicateItemsCount + 1 == data.items.orEmpty().size && data.items.orEmpty().size != 1)
                            items = data.items.also { isDataRecentlyUpdated = true }
                        if (duplicateItemsCount == data.items.orEmpty().size)
                            isDataRecentlyUpdated = true
                        if (!isDataRecentlyUpdated)
                            items?.addAll(data.items.orEmpty())
                    }
                    displayedItem = downloadedSearchItem
                }
                else -> {
                    var isDataRecentlyUpdated = false
                    downloadedItem
                        ?.apply {
                            if (!isSearchRecentlyClosed) {
                                // Number of incoming items that are already in the displayed list, drafts excluded
                                val duplicateItemsCount = data.items.orEmpty().count { newItem ->
                                    items.orEmpty().find { displayedItem ->
                                        displayedItem.guid == newItem.guid
                                    } != null
                                }.let { it - draftItemsCount }
                                val totalItemsCount = data.items.orEmpty().size
                                val displayedItemsCount = items.orEmpty().size
                                // These replace-or-keep checks run only when the shown list is not
                                // larger than the page. A larger list is left alone when every
                                // incoming item is already in it, and is otherwise appended to.
                                if (displayedItemsCount <= totalItemsCount) {
                                    if (duplicateItemsCount + 1 == totalItemsCount && totalItemsCount != 1) {
                                        items = data.items.also { isDataRecentlyUpdated = true }
                                    }
                                    if (duplicateItemsCount == data.items.orEmpty().size)
                                        isDataRecentlyUpdated = true
                                } else if (duplicateItemsCount == totalItemsCount) {
                                    return@apply
                                }
                                if (!isDataRecentlyUpdated) {
                                    //if at least 2nd part of data is displayed
                                    if (!firstPortion) {
                                        val listWithDrafts = RealmList<Item>()
                                        for (item in data.items.orEmpty()) {
                                            listWithDrafts.add(item)
                                            if (item.status == "draft") {
                                                listWithDrafts.remove(item)
                                            }
                                        }

                                        data.items = listWithDrafts
                                    }
                                    items?.addAll(data.items.orEmpty())
                                } else {
                                    // Copy first: the displayed list may be the same instance as the incoming one
                                    val listWithDrafts = RealmList<Item>()
                                    for (item in data.items.orEmpty()) {
                                        listWithDrafts.add(item)
                                    }
                                    items?.clear()
                                    items?.addAll(listWithDrafts)
                                }
                            }
                        }

                    // On the first load downloadedItem is null, so the incoming page itself
                    // becomes the displayed list.
                    downloadedItem = downloadedItem ?: data
                    displayedItem = downloadedItem
                    // Drafts are counted while firstPortion is true. This adds up over every merge
                    // until Refresh, Update or updateDataAfterBottomFragment resets it to 0.
                    data.items.orEmpty().forEach {
                        if (it.status == "draft" && firstPortion)
                            draftItemsCount++
                    }
                }
            }
        }
            .doOnSubscribe { isLoading = false }
            // The view reads displayedItem right after this call, so the merge is waited for; a
            // failed merge is only logged, as before.
            .onErrorComplete()
            .blockingAwait()
    }

    fun checkIfItemsPresent(data: Item) {
        if (!isSearchRecentlyClosed) {
            areItemsPresent =
                if (data.totalCount == null)
                    false
                else {
                    val totalItemsCount = data.totalCount
                    // Example: totalCount 25, with 27 rows shown, 2 of them drafts, gives 25 ==
                    // 25, so no more items are present.
                    val displayedItemsCount = displayedItem?.items.orEmpty().size.let { it - draftItemsCount }

                    if (totalItemsCount != null && totalItemsCount == displayedItemsCount) {
                        false
                    } else {
                        true
                    }
                }
        } else {
            // The first check after a search closes resets the flag and assumes more items remain,
            // whatever the counts are.
            isSearchRecentlyClosed = false
            areItemsPresent = true
        }
    }

    // Requests the next page once the visible position is within 8 items of the end of the list
    fun onItemVisible(position: Int) {
        actionOnCpu {
            when {
                isSearchResult
                        && isNetworkAvailable -> {
                    downloadedSearchItem?.apply {
                        val recyclerItemsCount = items?.size ?: 0

                        // Search paging uses the raw row count as its offset, because search lists
                        // have no draft adjustment.
                        if (!isLoading && recyclerItemsCount <= position + 8 && areItemsPresent) {
                            isLoading = true
                            actionOnMainThread {
                                updateSearchData(SearchPagingCounter(sFilter, PagingCounter(recyclerItemsCount)))
                            }.onSubscribe()
                        }
                    }
                }
                !isSearchResult
                        && isNetworkAvailable -> {
                    downloadedItem?.apply {
                        val recyclerItemsCount = items?.size ?: 0
                        // This local copy shadows the field, so both the check and the offset use
                        // one snapshot.
                        val draftItemsCount = draftItemsCount
                        // Example: 20 rows, 2 drafts and position 10 give 18 <= 18, so the page at
                        // skip 18 is requested from the server.
                        if (!isLoading && recyclerItemsCount - draftItemsCount <= position + 8 && areItemsPresent) {
                            isLoading = true
                            actionOnMainThread {
                                updateData(
                                    DataSource.ONLY_SERVER,
                                    PagingCounter(recyclerItemsCount - draftItemsCount),
                                    null
                                )
                                // From the second page on, the merge strips drafts and stops
                                // counting them.
                                firstPortion = false
                            }.onSubscribe()
                        }
                    }
                }
            }
        }.onSubscribe()
    }

    fun mapDiffModelList(data: Item, topPostTitle: String? = null) {
        // Stores the rows before the view receives them, just as setSearchResult does, so clicks
        // resolve against this list.
        onSubscribe(
            data.flatMapDiffModelListData(topPostTitle).doOnSuccess { currentDiffModels = it },
            viewState::setListData
        )
    }

    /**
     * Opens the item shown at this adapter position. Header rows and positions outside the shown
     * list open nothing. A draft opens in the editor with the list's "command:add" settings.
     */
    fun handleItemClick(position: Int) {
        val selectItem = (currentDiffModels.getOrNull(position) as? DIffItemData)?.item ?: return
        val isDraft = selectItem.status == "draft"
        viewState.navigateToContentViewer(
            parentItemGuid = itemGuid,
            itemGuid = selectItem.guid,
            itemIndex = getPositionInParentList(selectItem.guid),
            type = selectItem.type,
            layout = getLayout(selectItem.layout, selectItem.type),
            settings = if (isDraft) item?.features?.firstOrNull { it.type == "command:add" }?.settings
            else selectItem.features?.firstOrNull { it.type == "command:edit" }?.settings?.mapToItemSettings(),
            totalCount = displayedItem?.totalCount,
            isDraft = isDraft,
            isMeeting = selectItem.status.orEmpty().contains("meeting"),
            list = "COMMON_LIST"
        )
    }

    companion object {
        /**
         * Debounce window for search keystrokes, in milliseconds.
         */
        private const val SEARCH_DEBOUNCE = 300L
    }
}
