/*
 * Presents a paged, searchable menu list and a banner. The main list is requested through the base
 * class and merged page by page into downloadedItem. Searches start from three places: debounced
 * text input, debounced category toggles, or an explicit filter form. Each search builds a filter
 * string, sends it through searchDataRequester, and passes the result to setSearchResult.
 * isSearchResult decides whether pagination, amount updates and list building use downloadedItem
 * or downloadedSearchItem. Every rendered list is cached in currentDiffModels, which onItemClick
 * uses to map a tapped position back to its item.
 */
package sib.melrovio.ru.feature_list_menu.presentation

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import ru.melrovio.smp.core.rx.action
import ru.melrovio.smp.core.rx.actionNotNull
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.extension.orTrue
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.performOnCpu
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.feature_list_menu.repositories.MenuListRepository
import sib.melrovio.ru.feature_list_menu.ui.fragment.MenuActions
import sib.melrovio.ru.feature_list_menu.ui.fragment.filter.FilterInfo
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class MenuListPresenter(repository: MenuListRepository) : BaseFragmentPresenter<Item, MenuListRepository, IMenuListView>(repository) {

  override var downloadedItem: Item? = null
  /**
   * updateMenu and refreshAfterBottomSheet pass this source to updateData, while loadMoreItems
   * always asks the server.
   */
  override var dataSource: DataSource = DataSource.ONLY_SERVER
  /**
   * Set by clearSearchData. Until checkIfItemsPresent clears it again, buildList replaces nothing
   * and keeps the stored list as it is.
   */
  internal var isSearchRecentlyClosed: Boolean = false
  /**
   * Once true, paging, amount updates and list merging work on downloadedSearchItem instead of
   * downloadedItem.
   */
  private var isSearchResult: Boolean = false
  var isLoading: Boolean = false
  private var pageCount: Int = 0
  private var page: Int = 0
  var isLastPage: Boolean = false
  /**
   * Gates loadMoreItems. checkIfItemsPresent sets it false once the stored row count matches
   * totalCount.
   */
  private var isItemsPresent: Boolean = true

  private var filterInfo: FilterInfo? = null
  var filterGroups: List<Pair<String, Boolean>>? = null
  /**
   * Keeps only the latest query text.
   */
  private val rxQuerySearch = BehaviorSubject.create<String>()
  /**
   * Replays every earlier toggle to a new subscriber, including the one that setGroupFilter
   * re-creates.
   */
  private val rxGroupFilterSearch = ReplaySubject.create<Pair<String, Boolean>>()
  /**
   * Holds one category entry per enabled group, rebuilt by updateGroupFilter.
   */
  internal var searchAreaExpression: List<SearchData>? = null
  private var searchValueExpression: SearchData? = null
  internal var downloadedSearchItem: Item? = null
  private var showBannerState = false

  /**
   * The rows last handed to the view, so a tapped adapter position maps back to its item.
   */
  private var currentDiffModels: List<DIffModel> = emptyList()

  init {
    // Starts true, so the banner is shown unless parseBundle later reads false.
    showBannerState = true
    viewState.showLoading(true)
    subscribeToGroupFilter()
    subscribeToFieldInput()
    // The tenant guid and index -1 are what performSearch and onItemClick send as the parent item.
    itemGuid = TenantProvider.tenant
    itemIndex = -1
    // No banner is requested when the screen was opened from a push.
    if (!SharedPreferencesProvider.isFromPush()) {
      getBanner()
    }
  }

  override fun parseBundle(arguments: Bundle?) {
    // A null bundle or a missing key both give true.
    showBannerState = arguments?.getBoolean("SHOW_BANNER_STATE", true).orTrue()
  }

  private fun subscribeToFieldInput() {
    // Waits 300 ms of quiet and drops repeated text. switchMap drops the search for older text, so
    // typing "so" then "sou" quickly yields one search for "sou".
    val observable = rxQuerySearch
        .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .switchMap {
          getSearchList()
              .flatMapObservable(::performSearch)
        }
        .applySchedulers()
        .doOnError { throwable ->
          if (throwable !is InterruptedIOException) {
            Logger.log("Data take error: ${throwable.message} ")
            // Reopens requests so a later search can go through.
            allowRequest = true
            onLoadingFailed(throwable)
          }
        }
    onSubscribe(observable, ::setSearchResult)
  }

  private fun subscribeToGroupFilter() {
    // Same chain as the text search, with a 500 ms quiet period.
    val observable = rxGroupFilterSearch
        .debounce(FILTER_DEBOUNCE, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .switchMap { getSearchList().flatMapObservable(::performSearch) }
        .applySchedulers()
        .doOnError { throwable ->
          Logger.log("Data take error: ${throwable.message} ")
          viewState.showLoading(false)
          onLoadingFailed(throwable)
        }
    onSubscribe(observable, ::setSearchResult)
  }

  private fun getBanner() {
    val single = repository.loadBanner()
        .applySchedulers()
        .doOnError { Logger.log(it.message) }
    onSubscribe(single) { result ->
      result.takeIf { it.success }
          ?.data
          ?.let {
            viewState.showBanner(it, showBannerState)
          }
    }
  }

  fun findMenuByFilters(filterInfo: FilterInfo?) {
    // Stored so that every later search, from text or from categories, also carries these ranges
    // until resetFilters clears them.
    this.filterInfo = filterInfo
    val observable = getSearchList()
        .flatMapObservable(::performSearch)
        .applySchedulers()
        .doOnSubscribe { viewState.showLoading(true) }
        .doOnError { throwable ->
          throwable.printStackTrace()
          Logger.log("Data take error: ${throwable.message} ")
          viewState.showLoading(false)
          onLoadingFailed(throwable)
        }
    onSubscribe(observable, ::setSearchResult)
  }

  /**
   * Entry order: category entries, then the title value. When a filter is set, all four range
   * entries follow, even with empty values, then the description only if it is non-empty.
   */
  private fun getSearchList(): Single<List<SearchData>> {
    val list = arrayListOf<SearchData>()
    searchAreaExpression?.let { list.addAll(it) }
    searchValueExpression?.let { list.add(it) }
    filterInfo
        ?.let { filterInfo ->
          list.add(SearchData(PRICE_MIN_KEY, filterInfo.priceRange?.minValue.orEmpty()))
          list.add(SearchData(PRICE_MAX_KEY, filterInfo.priceRange?.maxValue.orEmpty()))
          list.add(SearchData(CALORIFIC_MIN_KEY, filterInfo.calorificRange?.minValue.orEmpty()))
          list.add(SearchData(CALORIFIC_MAX_KEY, filterInfo.calorificRange?.maxValue.orEmpty()))
          filterInfo.compound
              ?.takeIf(String::isNotEmpty)
              ?.let { list.add(SearchData(SEARCH_DESCRIPTION, it)) }
        }
    return Single.just(list.toList())
        .subscribeOn(Schedulers.computation())
  }

  /**
   * Categories and the last title entry form the main search. The remaining entries (ranges) and
   * the description go to createFilterSearch. The description is only ever added together with
   * four range entries, so whenever one exists the list stays non-empty and it reaches
   * createFilterSearch.
   */
  private fun performSearch(searchList: List<SearchData>?): Observable<ResponseData<out Item>> {
    sFilter = ""
    val searchDescription = searchList
        ?.lastOrNull { it.searchArea == SEARCH_DESCRIPTION }
    val newList = searchList.orEmpty().toMutableList()
    val searchCategories = searchList?.filter { it.searchArea == SEARCH_CATEGORY }
    val searchValue = searchList?.lastOrNull { it.searchArea == SEARCH_TITLE }
    val mainSearch = FilterStringBuilder.getMainSearch(searchCategories, searchValue)

    // removeAll by equality also removes any duplicate category entries.
    searchCategories?.let { newList.removeAll(it) }
    searchValue?.let { newList.remove(it) }
    searchDescription?.let { newList.remove(it) }

    // Example: category "Soups" plus title "tom" with no filter leaves newList empty, so sFilter
    // is just the main search.
    sFilter = if (newList.orEmpty().any())
      FilterStringBuilder.createFilterSearch(newList, searchDescription, mainSearch)
    else mainSearch
    Logger.log("$itemGuid , $itemIndex")
    // A fresh counter with only the filter set, so every new search starts from the first page.
    return SearchPagingCounter()
        .apply { filter = sFilter }
        .let { searchDataRequester(itemGuid, it) }
  }

  fun resetFilters() {
    // Clears the ranges before the search so getSearchList leaves them out.
    filterInfo = null
    clearPageInfo()
    findMenuByFilters(null)
  }

  fun isFilterSearchNotEmpty(): Boolean = filterInfo != null

  fun setGroupFilter(filter: Pair<String, Boolean>) {
    // After an error the debounced chain has ended, so it is rebuilt before emitting.
    if (!rxGroupFilterSearch.hasObservers()) {
      subscribeToGroupFilter()
    }
    updateGroupFilter(filter)
    if (isNetworkAvailable) {
      viewState.showLoading(true)
      rxGroupFilterSearch.onNext(filter)
    } else {
      // Offline, the toggle is applied locally without the debounce.
      performLocalSearch()
    }
  }

  /**
   * Replaces the group whose name matches and recomputes searchAreaExpression on the CPU
   * scheduler. Example: [("Soups",false),("Salads",true)] toggled with ("Soups",true) gives two
   * category entries. The debounced search reads searchAreaExpression only when it runs.
   */
  private fun updateGroupFilter(filter: Pair<String, Boolean>) {
    val single = Single.just(filter)
        .flatMap { onFilter ->
          filterGroups?.map {
            if (it.first == onFilter.first) onFilter
            else it
          }
              .also { filterGroups = it }
              .asSingle()
        }
        .map { wrapper ->
          wrapper.actionNotNull {
            searchAreaExpression = getFilterDataList()
          }
          wrapper
        }
        .performOnCpu()
    onSubscribe(single) {
          it.actionNotNull {
            (viewState as IMenuListView).setGroupFilter(it)
          }
        }
  }

  /**
   * Unchecked groups are skipped. A null filterGroups gives an empty list.
   */
  internal fun getFilterDataList(): List<SearchData> {
    val searchList = arrayListOf<SearchData>()
    filterGroups?.forEach {
      if (it.second) {
        searchList.add(SearchData(SEARCH_CATEGORY, it.first))
      }
    }
    return searchList
  }

  override fun showContent(data: Item) {
    viewState.setData(data)
    // Recomputes page counters and releases isLoading.
    setPaginationData(data)
  }

  override fun setCartCounter(cartCounter: Int?) = viewState.setCartCounter(cartCounter)

  override fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
    // A single space reloads the stored list without searching. clearSearchAndUpdate passes "",
    // which still runs a search with an empty title value.
    if (s != " ") {
      // A category search keeps the previous title value.
      if (searchArea != SEARCH_CATEGORY) {
        searchValueExpression = SearchData(SEARCH_TITLE, s.toString())
      }
      runSearchExpression(s)
    } else {
      loadItems()
    }
  }

  private fun loadItems() {
    val item = downloadedItem
    // Nothing is stored yet, so a full update is requested. Otherwise the search result is shown,
    // falling back to the main list.
    if (item == null) {
      viewState.showLoading(true)
      handleAction(MenuActions.Update)
    } else {
      viewState.showLoading(false)
      (viewState as IBaseRepositoryListView<Item>).setData(downloadedSearchItem ?: item)
    }
  }

  private fun runSearchExpression(s: CharSequence?) {
    // Rebuilds the text chain if an earlier error ended it.
    if (!rxQuerySearch.hasObservers()) {
      subscribeToFieldInput()
    }
    if (isNetworkAvailable) {
      viewState.showLoading(true)
      rxQuerySearch.onNext(s.toString())
    } else {
      performLocalSearch()
    }
  }

  override fun handleTriggerHandlers(action: TriggerActions) = viewState.handleTriggerHandlers(action)

  override fun proceedInvitationRequest(url: String, elementId: String, groupId: String): Single<ResponseData<Item>> {
    return repository.proceedInvitationRequest(url, elementId, groupId)
  }

  fun handleAction(action: MenuActions) {
    when (action) {
      MenuActions.Update -> updateMenu()
      MenuActions.ClearSearchData -> clearSearchAndUpdate()
      MenuActions.RefreshAfterBottomSheet -> refreshAfterBottomSheet()
    }
  }

  private fun updateMenu() {
    // Page counters restart at zero. Search mode reloads with the current sFilter.
    clearPageInfo()
    if (isSearchResult) {
      val searchCounter = SearchPagingCounter(sFilter, PagingCounter())
      updateSearchData(searchCounter, false)
    } else {
      val pagingCounter = PagingCounter(0, PagingCounter.ITEMS_PER_PAGE, true)
      updateData(dataSource, pagingCounter)
    }
  }

  private fun clearSearchAndUpdate() {
    clearSearchData()
    applySearchExpression("", SEARCH_TITLE)
  }

  private fun clearSearchData() {
    sFilter = ""
    filterExpression = ""
    // Also sets isSearchRecentlyClosed, so the next buildList keeps the stored list and
    // checkIfItemsPresent restores the home toolbar.
    searchValueExpression = null
    isSearchRecentlyClosed = true
    downloadedSearchItem = null
    isSearchResult = false
    clearPageInfo()
  }

  private fun refreshAfterBottomSheet() {
    // Reloads everything already shown plus one row in a single request. Example: 20 stored rows
    // gives 21 as the second argument.
    val downloadedCount = downloadedItem?.items.orEmpty().size.plus(1)
    val pagingCounter = PagingCounter(0, downloadedCount)
    updateData(dataSource, pagingCounter)
  }

  fun setSearchResult(data: Item) {
    val single = Single.just(data)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          // Runs on the main thread, so view and state changes happen there. The error is hidden
          // only for a non-empty result.
          isSearchResult = true
          downloadedSearchItem = it
          if (it?.items.orEmpty().isNotEmpty()) {
            isItemsPresent = true
            subscribeOnMainThread { viewState.hideError() }
          }
          downloadedSearchItem ?: Item()
        }
        .flatMap(Item::flatMapDiffModelListData)
        .doOnSuccess { currentDiffModels = it }
        .performOnCpu()
    onSubscribe(single, viewState::setListData)
  }

  internal fun mapDiffModelList(data: Item) {
    val single = data.flatMapDiffModelListData().doOnSuccess { currentDiffModels = it }
    onSubscribe(single, viewState::setListData)
  }

  /**
   * Sets the amount on the first feature of the last stored row with this guid. The stored item is
   * changed in place and re-rendered, even when no row matches.
   */
  fun updateList(guid: String, amount: Float) {
    onSubscribe(actionOnCpu {
      if (isSearchResult)
        downloadedSearchItem.asCompletable { wrapper ->
          wrapper.actionNotNull { item ->
            item.items?.lastOrNull { it.guid == guid }
                ?.features
                ?.firstOrNull()
                ?.settings
                ?.data
                ?.amount = amount.toDouble()
            downloadedSearchItem = item
            mapDiffModelList(item)
          }
        }
      else downloadedItem.asCompletable { wrapper ->
        wrapper.actionNotNull { item ->
          item.items?.lastOrNull { it.guid == guid }
              ?.features
              ?.firstOrNull()
              ?.settings
              ?.data
              ?.amount = amount.toDouble()
          downloadedItem = item
          mapDiffModelList(item)
        }
      }
    })
  }

  fun buildListToDisplay(data: Item) {
    if (isSearchResult) {
      buildSearchList(data)
    } else {
      buildList(data)
    }
  }

  private fun buildSearchList(data: Item) {
    // Same size and same first and last rows: the page replaces the rows unless it is empty. If
    // totalCount still fits stored plus new, the page is appended. Otherwise the rows are
    // replaced. Example: 20 stored, 20 new with different ends and total 50 gives 50 ≥ 40, so the
    // page is appended to 40.
    val single = downloadedSearchItem.asCompletable { wrapper ->
      wrapper.action { downloaded ->
        val isSameSize = downloaded?.items.orEmpty().size == data.items.orEmpty().size
        val isSameList = downloaded?.items.orEmpty().firstOrNull() == data.items.orEmpty().firstOrNull()
            && downloaded?.items.orEmpty().lastOrNull() == data.items.orEmpty().lastOrNull()
        if (isSameSize && isSameList) {
          downloaded
              ?.items = data.items.takeUnless { it.isNullOrEmpty() } ?: downloaded?.items
        } else if ((data.totalCount ?: 0) >= downloaded?.items.orEmpty().size + data.items.orEmpty().size)
          downloaded?.items?.addAll(data.items.orEmpty())
        else downloaded
            ?.items = data.items.takeUnless { it.isNullOrEmpty() } ?: downloaded?.items
        downloadedSearchItem = downloaded
      }
    }.andThen(Single.fromCallable { downloadedSearchItem ?: data })
    onSubscribe(single, ::handleBuildList)
  }

  private fun buildList(data: Item) {
    val single = downloadedItem.asCompletable { wrapper ->
      wrapper.action { downloaded ->
        if (isSearchRecentlyClosed.not()) {
          if ((data.items?.size ?: 0) > 0) {
            // Example: 20 stored, total 45 and a page with a different last guid appends to 40. A
            // repeated last guid replaces the rows instead. An empty page changes nothing.
            val isNotAllDownloaded = (downloaded?.items?.size ?: 0) < (data.totalCount ?: 0)
            val isNotSameList = downloaded?.items?.lastOrNull()?.guid != data.items?.lastOrNull()?.guid
            if (isNotAllDownloaded && isNotSameList) {
              downloaded?.items?.addAll(data.items.orEmpty())
            } else data.items?.let { downloaded?.items = it }
          }
        }
        // When nothing was stored yet, the new page becomes the stored list.
        downloadedItem = downloaded ?: data
      }
    }.andThen(Single.fromCallable { downloadedItem ?: data })
    onSubscribe(single, ::handleBuildList)
  }

  internal fun handleBuildList(item: Item) {
    // An empty list shows the empty-data error instead of rows.
    if (!item.items.isNullOrEmpty()) mapDiffModelList(item)
    else viewState.showError(ItemErrorType.EMPTY_DATA)
  }

  fun checkIfItemsPresent(data: Item, setHomeToolbar: () -> Unit) {
    if (isSearchRecentlyClosed) {
      isSearchRecentlyClosed = false
      isItemsPresent = true
      setHomeToolbar.invoke()
    } else isItemsPresent = data.totalCount != null
        && data.totalCount != downloadedItem?.items.orEmpty().size
  }

  private fun setPaginationData(item: Item) {
    val completable = actionOnCpu {
      // Example: total 45 with limit 20 gives ceil(2.25) = 3 pages. page is clamped when it runs
      // past pageCount.
      pageCount = ceil((item.totalCount?.toDouble() ?: 0.0) / SharedPreferencesProvider.limit).toInt()
      isLastPage = page - 1 == pageCount
      if (page - 1 > pageCount) {
        page = pageCount
      }
    }
    // isLoading is released only after the counters are written.
    onSubscribe(completable) { isLoading = false }
  }

  fun loadMoreItems(recyclerItemCount: Int, lastVisiblePosition: Int) {
    when {
      // In search mode loading starts only when the bottom is reached. The main list starts 8 rows
      // early. Example: 40 rows with row 32 visible gives 40 ≤ 40, so the next page loads from
      // offset 40. Offline, nothing loads.
      isSearchResult && isNetworkAvailable -> {
        downloadedSearchItem?.items
            ?.also {
              if (isLoading.not() && recyclerItemCount <= lastVisiblePosition && isItemsPresent) {
                isLoading = true
                ++page
                SearchPagingCounter(sFilter, PagingCounter(it.size))
                    .let { searchCounter -> updateSearchData(searchCounter, true) }
              }
            }
      }
      isSearchResult.not() && isNetworkAvailable -> {
        downloadedItem?.items
            ?.also {
              if (isLoading.not() && recyclerItemCount <= lastVisiblePosition + 8 && isItemsPresent) {
                isLoading = true
                ++page
                PagingCounter(it.size)
                    .let { counter ->
                      updateData(DataSource.ONLY_SERVER, counter, null, true)
                    }
              }
            }
      }
    }
  }

  /**
   * Opens the item shown at this adapter position. Header rows and positions outside the shown
   * list open nothing. A draft opens in the editor with the menu's "command:add" settings.
   */
  fun onItemClick(position: Int) {
    // Rows that are not item rows, or that fall outside the list, return early.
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
        totalCount = (downloadedSearchItem ?: downloadedItem)?.totalCount,
        isDraft = isDraft,
        isMeeting = selectItem.status.orEmpty().contains("meeting"),
        list = "MENU_LIST"
    )
  }

  private fun clearPageInfo() {
    // Resets all three together so setPaginationData recomputes from scratch.
    page = 0
    isLastPage = false
    pageCount = 0
  }

  companion object {
    private const val SEARCH_DEBOUNCE = 300L
    private const val FILTER_DEBOUNCE = 500L
    /**
     * These area keys are matched exactly, so "Title" with a capital letter must agree with every
     * caller.
     */
    private const val SEARCH_CATEGORY = "category"
    private const val SEARCH_TITLE = "Title"
    private const val SEARCH_DESCRIPTION = "description"
    /**
     * Each range key ends in an operator and a space. getSearchList pairs each key with its raw
     * value.
     */
    const val PRICE_MIN_KEY = "price ge "
    private const val PRICE_MAX_KEY = "price le "
    private const val CALORIFIC_MIN_KEY = "info.value ge "
    private const val CALORIFIC_MAX_KEY = "info.value le "
  }

}
