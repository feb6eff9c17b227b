/*
 * Runs the cart screen. Each paging counter pushed into a BehaviorSubject loads one page, which is
 * merged into the stored cart item, turned into diff models for the list, and used to update the
 * page counters. When an amount changes, the order total is recalculated and written into the
 * order button title first, and only then is a buy transaction posted. A zero amount marks the row
 * with a timestamp and is posted after five seconds. Clearing the cart and ordering both take
 * their command from the item's features, open a yes/no dialog from its before-execute trigger,
 * and post the transaction on Yes; afterwards the shared paging state is reset.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.extension.orZero
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.TriggerQueryTypes
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggersProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.core_network_api.retrofit.ICartApi
import sib.melrovio.ru.core_network_api.retrofit.ITransactionApi
import sib.melrovio.ru.feature_cart.repositories.CartRepository
import sib.melrovio.ru.feature_list_common.repositories.CommonListRepository
import sib.melrovio.ru.feature_list_common.util.EndlessScrollListener
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.DataCartCost
import sib.melrovio.ru.mediator_models.data_item.DataFeature
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class CartPresenter(repository: CartRepository) :
    BaseFragmentPresenter<Item, CartRepository, ICartView>(repository) {

    /**
     * Cart item that pages are merged into; parseBundle treats a non-null value as already loaded
     * and does not send FirstRun.
     */
    override var downloadedItem: Item? = null

    override var dataSource = DataSource.ONLY_SERVER

    /**
     * Zero-based page index; loadMoreItems increments it and requests skip = page * limit.
     */
    private var page: Int = 0

    /**
     * Read by the scroll listener to suppress further page requests; set before each request and
     * cleared by the callback in setPaginationData.
     */
    @Volatile
    var isLoading = false

    @Volatile
    private var isLastPage = false

    @Volatile
    private var pageCount: Int = 0

    /**
     * Accumulated search results, merged like downloadedItem but kept apart from it.
     */
    private var downloadedSearchItem: Item? = null

    internal var isSearchResult = false

    /**
     * When true, buildListToDisplay skips merging into downloadedItem, and checkIfItemsPresent
     * resets it and restores the home toolbar.
     */
    private var isSearchRecentlyClosed = false

    /**
     * Item whose rows are on screen, either the search result or the regular cart; supplies the
     * order button feature and the counts.
     */
    internal var displayedItem: Item? = null

    /**
     * Set when the order dialog is prepared; its settings give the URL and guid of the order
     * transaction.
     */
    private var orderBuyCommand: Feature? = null

    /**
     * Set when the clear dialog is prepared; its settings give the URL and guid of the clear
     * transaction.
     */
    private var clearCommand: Feature? = null

    private var areItemsPresent = true

    private val api = CommonListRepository().coreNetwork.getFeatureApiImpl(ICartApi::class.java)

    /**
     * Last list handed to the view, so indexes match adapter positions; used for price totals and
     * item clicks.
     */
    private var currentDiffModels: List<DIffModel> = arrayListOf()

    /**
     * Every counter emitted here starts one load in observePaginationCounter; value keeps the last
     * counter as the base for the next page.
     */
    private val paginationCounter = BehaviorSubject.create<PagingCounter>()

    /**
     * Guid to millis at which the row's amount was set to zero; a non-zero amount removes the
     * entry.
     */
    private val deletionMarkedItems = mutableMapOf<String, Long>()

    val endlessScrollListener: EndlessScrollListener = object : EndlessScrollListener() {

        override fun loadMoreItems() {
            // Does nothing before FirstRun has emitted a counter. With limit 20, the second page
            // gets page 1 and skip 20.
            paginationCounter.value?.let { counter ->
                isLoading = true
                page += 1
                paginationCounter.onNext(counter.copy(skip = page * counter.limit))
            }
        }

        override fun isLastPage(): Boolean = isLastPage

        override fun isLoading(): Boolean = isLoading
    }

    /**
     * If the item is already loaded, search state is dropped instead of reloading. The subject
     * replays its latest counter to the subscription made below, so FirstRun's counter still
     * starts the first load.
     */
    override fun parseBundle(arguments: Bundle?) {
        viewState.hideError()
        if (downloadedItem != null) {
            downloadedSearchItem = null
            isSearchResult = false
        } else {
            handleAction(CartActions.FirstRun)
        }
        observePaginationCounter()
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        mapDiffModelList(data)
        buildListToDisplay(data)
        setPaginationData(data)
    }

    override fun setCartCounter(cartCounter: Int?) {
        viewState.updateNavButtonsBarCartCounter(cartCounter.orZero())
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        viewState.handleTriggerHandlers(action)
    }

    override fun proceedInvitationRequest(url: String, elementId: String, groupId: String): Single<ResponseData<Item>> {
        return repository.proceedInvitationRequest(url, elementId, groupId)
    }

    private fun setPaginationData(item: Item) {
        onSubscribe(actionOnCpu {
            // Example: totalCount 45 with limit 20 gives ceil(2.25) = 3 pages; a null total gives
            // 0.
            pageCount =
                ceil((item.totalCount?.toDouble().orZero() / SharedPreferencesProvider.limit)).toInt()

            // page is the index of the next page to request, so page 4 with pageCount 3 marks the
            // last page; a larger page is pulled back to pageCount.
            isLastPage = (page - 1) == pageCount
            if (page - 1 > pageCount)
                page = pageCount
        }, { isLoading = false })
    }

    private fun observePaginationCounter() {
        onSubscribe(
            paginationCounter.flatMapCompletable { counter ->
                actionOnCpu {
                    // Without network the counter is consumed and nothing loads; search mode
                    // reuses sFilter with the same counter.
                    if (!isSearchResult && isNetworkAvailable)
                        updateData(dataSource, counter, isShowLoading = true)
                    else if (isSearchResult && isNetworkAvailable)
                        updateSearchData(
                            searchCounter = SearchPagingCounter(
                                filter = sFilter,
                                pagingCounter = counter
                            ), isShowLoading = false
                        )
                }
            }
        )
    }

    /**
     * Changing an amount to zero marks the row for deletion, and any other amount unmarks it. The
     * total is then rebuilt from currentDiffModels, and the change is sent.
     */
    fun changeTotalPrice(currentGuid: String, amount: Float, onSuccess: (feature: Feature) -> Unit) {
        isLoading = true
        if (amount == 0f) {
            deletionMarkedItems[currentGuid] = Calendar.getInstance().timeInMillis
        } else {
            deletionMarkedItems.remove(currentGuid)
        }
        onSubscribe(
            Single.just(currentDiffModels)
                .subscribeOn(Schedulers.computation())
                .map { it.filterIsInstance<DIffItemData>() }
                .flatMapCompletable { diffList ->
                    val prices = mutableListOf<BigDecimal>()
                    // The changed row uses the new amount, because its stored amount is not
                    // updated until the refresh. Example: price 150.00 at amount 2 gives 300.00.
                    diffList.firstOrNull { it.item.guid == currentGuid }?.let { currentItem ->
                        prices.add(getDiffItemTotalPrice(difItem = currentItem, amount = amount))
                    }

                    prices.addAll(
                        diffList.filter { it.item.guid != currentGuid }.map { difItem ->
                            getDiffItemTotalPrice(difItem)
                        }
                    )

                    // Sum of all row totals; zero when the list has no item rows.
                    val finalPrice = prices.fold(BigDecimal.ZERO) { acc, bigDecimal ->
                        acc.add(bigDecimal)
                    }

                    sendChangeAmountRequest(currentGuid, amount, diffList, finalPrice, onSuccess)
                }
        )
    }

    private fun sendChangeAmountRequest(
        currentGuid: String,
        amount: Float,
        diffList: List<DIffItemData>,
        finalPrice: BigDecimal,
        onSuccess: (feature: Feature) -> Unit
    ): Completable = Single.just(currentGuid)
        .flatMapCompletable {
            // The button title is updated on the main thread before the request, so the user sees
            // the new total at once.
            updateTotalPrice(finalPrice, onSuccess)
        }.andThen(Completable.defer {
            // If the guid is no longer in the list, nothing is posted.
            diffList.firstOrNull { it.item.guid == currentGuid }?.let {
                val formattedAmount = amount.toString()
                // removal of an item is sent with a 5 second delay
                onSubscribe(
                    proceedBuyTransactionRequest(formattedAmount, it.item.features?.firstOrNull())
                        .delay(if (amount == 0f) 5L else 0L, TimeUnit.SECONDS)
                ) { response ->
                    when {
                        // A positive amount refreshes as soon as the response arrives, taking the
                        // cart counter from the response.
                        amount > 0f -> {
                            viewState.updateNavButtonsBarCartCounter(response.cartCounter.orZero())
                            handleAction(CartActions.Refresh)
                        }
                        // After the 5 second delay, the list refreshes only if the mark is still
                        // there and at least 5000 ms old. Example: marked at 0 s and marked again
                        // at 3 s, the first response at about 5 s is skipped and the second, at
                        // about 8 s, refreshes.
                        isNeedUpdate(currentGuid) -> {
                            viewState.updateNavButtonsBarCartCounter(response.cartCounter.orZero())
                            handleAction(CartActions.Refresh)
                        }
                    }
                }
                Completable.complete()
            } ?: Completable.complete()
        })

    /**
     * True when the guid has a mark and mark + 5000 ms is not after now.
     */
    internal fun isNeedUpdate(currentGuid: String) =
        (deletionMarkedItems[currentGuid] != null
                && deletionMarkedItems[currentGuid]?.plus(5000L)!! <= Calendar.getInstance().timeInMillis)

    private fun updateTotalPrice(finalPrice: BigDecimal, onSuccess: (feature: Feature) -> Unit) =
        actionOnMainThread {
            onSuccess(
                displayedItem?.features?.firstOrNull {
                    // The order button is the displayed item's first baseHttpRequest feature; its
                    // title is changed in place. Without it, onSuccess gets an empty Feature.
                    it.type == "command:baseHttpRequest"
                }?.also { feature ->
                    finalPrice.let {
                        // A zero total shows TO_MENU. Otherwise the total has grouping and two
                        // decimals, for example 1234.5 becomes 1,234.50, with separators taken
                        // from the default locale.
                        feature.title = if (it.compareTo(BigDecimal.ZERO) == 0) {
                            TO_MENU
                        } else {
                            "Заказать на+${DecimalFormat("#,##0.00").format(it)} ₽"
                        }
                    }
                } ?: Feature()
            )
        }

    private fun proceedBuyTransactionRequest(
        formattedAmount: String,
        feature: DataFeature?
    ): Observable<ResponseData<DataCartCost>> {
        // URL and guid come from the row's first feature settings, with empty strings when they
        // are absent; the request runs on the io scheduler.
        return CommonListRepository().coreNetwork.getFeatureApiImpl(
            ITransactionApi::class.java)
            .postBuyTransaction(feature?.settings?.url.orEmpty(), feature?.settings?.guid.orEmpty(), formattedAmount.toDouble())
            .subscribeOn(Schedulers.io())
    }

    private fun getDiffItemTotalPrice(difItem: DIffItemData, amount: Float? = null): BigDecimal {
        // Price text comes from the form:group attribute titled ORDER_PRICE, keeping digits only.
        // The last two digits are the fraction, so "1 250,00" becomes "125000" and then 1250.00.
        val price =
            difItem.item.formComponents?.firstOrNull { it.type == "form:group" }?.attributes
                ?.firstOrNull { it.title == ORDER_PRICE }?.componentValue?.filter { it.isDigit() }

        val priceIntPart = price?.take(price.length - 2) //целая часть
        val priceFloatPart = price?.takeLast(2) //дробная часть

        val floatPrice = BigDecimal("$priceIntPart.$priceFloatPart")
        // Uses the explicit amount, else the first feature's stored amount, else zero, which
        // zeroes the row.
        val totalAmount =
            amount?.let { BigDecimal(it.toString()) }
                ?: difItem.item.features?.firstOrNull()?.settings?.data?.amount?.let {
                    BigDecimal(
                        it.toString()
                    )
                }
                ?: BigDecimal(0f.toString())

        return floatPrice.multiply(totalAmount)
    }

    /**
     * Takes the feature whose first layout setting is command:topBar as the clear command. A
     * yes/no dialog opens for each of its before-execute triggers that has settings.
     */
    private fun onClearCartAction() {
        onSubscribe(
            actionOnCpu {
                clearCommand = item?.features?.firstOrNull {
                    it.layoutSettings?.firstOrNull()?.type == "command:topBar"
                }
            }.andThen(Observable.fromCallable {
                clearCommand?.triggers ?: emptyList()
            })
                .flatMap { triggers ->
                    Observable.fromIterable(triggers)
                }.filter {
                    it.type == TriggerQueryTypes.BEFORE_EXECUTE.value
                }
        ) {
            it.settings?.let { settings ->
                viewState.handleTriggerHandlers(
                    TriggerActions.YesNoDialog(
                        title = settings.title.orEmpty(),
                        textYes = settings.buttonYes.orEmpty(),
                        actionOnYes = {
                            viewState.showLoading(true)
                            clearCard()
                        },
                        textNo = settings.buttonNo.orEmpty(),
                        actionOnNo = {}
                    )
                )
            }
        }
    }

    /**
     * A failed request shows ERR_ORDER. On a response, success runs the success triggers and
     * updates the counter, and failure passes clearCommand to onNotSuccess.
     */
    internal fun clearCard() =
        onSubscribe(proceedClearTransactionRequest()
            .applySchedulers()
            .doOnError {
                viewState.showError(ItemErrorType.ERR_ORDER)
            }) { response ->
            if (response.success) {
                TriggersProcessor.onSuccessBuy(handleTriggerHandlers = ::handleTriggerHandlers)
                viewState.updateNavButtonsBarCartCounter(response.cartCounter.orZero())
            } else
                TriggersProcessor.onNotSuccess(
                    response = response,
                    command = clearCommand,
                    handleTriggerHandlers = ::handleTriggerHandlers,
                )
            // Paging restarts from the first page whatever the response, and the loading shown on
            // Yes is hidden.
            page = 0
            isLastPage = false
            pageCount = 0
            viewState.showLoading(false)
        }

    private fun proceedClearTransactionRequest(): Observable<ResponseData<Item>> {
        // Relies on clearCommand chosen by onClearCartAction; the values are empty if it was not
        // found.
        return api.postTransaction(clearCommand?.settings?.url.orEmpty(), clearCommand?.settings?.guid.orEmpty())
    }

    /**
     * Откроет TriggerActions.YesNoDialog, который после нажатия на Да
     * в свою очередь вызовет orderBuy()
     * */
    private fun onOrderBuyAction() {
        onSubscribe(
            actionOnCpu {
                // The order command is the feature whose first layout setting is
                // command:aboveBottomBar.
                orderBuyCommand = item?.features?.firstOrNull {
                    it.layoutSettings?.firstOrNull()?.type == "command:aboveBottomBar"
                }
            }.andThen(Observable.fromCallable {
                orderBuyCommand?.triggers ?: emptyList()
            })
                .flatMap { triggers ->
                    Observable.fromIterable(triggers)
                }.filter {
                    it.type == TriggerQueryTypes.BEFORE_EXECUTE.value
                }
        ) {
            it.settings?.let { settings ->
                viewState.handleTriggerHandlers(
                    TriggerActions.YesNoDialog(
                        title = settings.title.orEmpty(),
                        textYes = settings.buttonYes.orEmpty(),
                        actionOnYes = {
                            viewState.showLoading(true)
                            orderBuy()
                        },
                        textNo = settings.buttonNo.orEmpty(),
                        actionOnNo = {}
                    )
                )
            }
        }
    }

    /**
     * Same flow as clearCard, except that a successful order sets the cart counter to 0 directly
     * instead of reading it from the response.
     */
    internal fun orderBuy() =
        onSubscribe(proceedOrderBuyTransactionRequest()
            .applySchedulers()
            .doOnError {
                viewState.showError(ItemErrorType.ERR_ORDER)
            }) { response ->
            if (response.success) {
                viewState.updateNavButtonsBarCartCounter(0)
                TriggersProcessor.onSuccessBuy(handleTriggerHandlers = ::handleTriggerHandlers)
            } else
                TriggersProcessor.onNotSuccess(
                    response = response,
                    command = orderBuyCommand,
                    handleTriggerHandlers = ::handleTriggerHandlers,
                )
            page = 0
            isLastPage = false
            pageCount = 0
            viewState.showLoading(false)
        }

    private fun proceedOrderBuyTransactionRequest(): Observable<ResponseData<Item>> {
        return api.postTransaction(orderBuyCommand?.settings?.url.orEmpty(), orderBuyCommand?.settings?.guid.orEmpty())
    }

    fun handleAction(action: CartActions) {
        // This is set for every action; the ones that only open a dialog or navigate clear it again.
        isLoading = true
        when (action) {
            is CartActions.FirstRun -> {
                // Default counter; it reaches the load through the paginationCounter subscription.
                paginationCounter.onNext(PagingCounter())
            }
            CartActions.Refresh -> {
                // Refresh reloads the first page directly, bypassing paginationCounter. The
                // subject keeps its last counter, whose limit the next loadMoreItems reuses with
                // page 1.
                page = 0
                isLastPage = false
                pageCount = 0
                if (isSearchResult) {
                    updateSearchData(
                        searchCounter = SearchPagingCounter(
                            filter = sFilter,
                            pagingCounter = PagingCounter()
                        ), isShowLoading = true
                    )
                }else {
                    Logger.log("${javaClass.simpleName} - refreshing regular data")
                    updateData(
                        fromWhere = dataSource,
                        pagingCounter = PagingCounter(
                            skip = 0,
                            limit = PagingCounter.ITEMS_PER_PAGE
                        ),
                        isShowLoading = true
                    )
                }
            }
            CartActions.RefreshAfterBottomSheet -> {
                // Reloads every shown row in one request, with one extra slot: 12 rows give limit
                // 13, so one added row also fits.
                val count = downloadedItem?.items.orEmpty().size + 1
                updateData(
                    fromWhere = dataSource,
                    pagingCounter = PagingCounter(
                        skip = 0,
                        limit = count
                    )
                )
            }
            CartActions.ClearCart -> {
                isLoading = false
                onClearCartAction()
            }
            CartActions.OrderBuy -> {
                isLoading = false
                onOrderBuyAction()
            }
            is CartActions.ItemClick -> {
                isLoading = false
                onItemClick(action.position)
            }
        }
    }

    /**
     * Merges a new page into the stored item. If every downloaded row is already present, nothing
     * changes. If exactly one row is new and the page has more than one row, the stored list is
     * replaced by the page. Otherwise the page is appended. Example: stored [A, B, C] and page [A,
     * B, C, D] gives the replacement, while page [D, E] is appended.
     */
    private fun buildListToDisplay(data: Item) {
        onSubscribe(actionOnCpu {
            when {
                isSearchResult -> {
                    downloadedSearchItem?.let { originSearchItem ->
                        data.let { downloadedSearchItem ->
                            var resultsAreSimilar = false
                            val downloadedItems = downloadedSearchItem.items
                            if (!downloadedItems.isNullOrEmpty()) {
                                val similarItemsCount = downloadedItems.count { newItem ->
                                    originSearchItem.items.orEmpty().any { it.guid == newItem.guid }
                                }
                                // only one new item: take the downloaded list as is
                                if (similarItemsCount + 1 == downloadedItems.size && downloadedItems.size != 1) {
                                    originSearchItem.items = downloadedItems
                                    resultsAreSimilar = true
                                }
                                if (similarItemsCount == downloadedItems.size)
                                    resultsAreSimilar = true
                            }
                            if (!resultsAreSimilar)
                                originSearchItem.items?.addAll(downloadedSearchItem.items.orEmpty())
                        }
                    }
                    // The first result becomes the stored item; later results were merged into it
                    // above.
                    downloadedSearchItem = downloadedSearchItem ?: data
                    displayedItem = downloadedSearchItem
                }
                else -> {
                    downloadedItem?.let { originItem ->
                        data.let { downloadedItem ->
                            //проверка на ситуацию, когда был произведен поиск, а после его закрытия
                            //пришла меньшая выборка, не соответсвующая основнуму списку элементов
                            if (!isSearchRecentlyClosed) {
                                var resultsAreSimilar = false
                                val downloadedItems = downloadedItem.items
                                if (!downloadedItems.isNullOrEmpty()) {
                                    val similarItemsCount = downloadedItems.count { newItem ->
                                        originItem.items.orEmpty().any { it.guid == newItem.guid }
                                    }
                                    // only one new item: take the downloaded list as is
                                    if (similarItemsCount + 1 == downloadedItems.size && downloadedItems.size != 1) {
                                        originItem.items = downloadedItems
                                        resultsAreSimilar = true
                                    }
                                    if (similarItemsCount == downloadedItems.size)
                                        resultsAreSimilar = true
                                }
                                if (!resultsAreSimilar)
                                    originItem.items?.addAll(downloadedItem.items.orEmpty())
                            }
                        }
                    }
                    // displayedItem points at the accumulated regular item, not at the page just
                    // received.
                    downloadedItem = downloadedItem ?: data
                    displayedItem = downloadedItem
                }
            }
        })
    }

    /**
     * Right after a search closes, this resets the flag, restores the home toolbar and counts
     * items as present. Otherwise items count as present only when totalCount is known and differs
     * from the number shown; total 5 with 5 shown gives false.
     */
    fun checkIfItemsPresent(data: Item, setHomeToolbar: () -> Unit) {
        areItemsPresent = if (isSearchRecentlyClosed) {
            isSearchRecentlyClosed = false
            setHomeToolbar()
            true
        } else {
            data.totalCount != null && data.totalCount!! != displayedItem?.items.orEmpty().size
        }
    }

    /**
     * Opens the cart item shown at this adapter position; header rows and positions outside the
     * shown list open nothing.
     */
    private fun onItemClick(position: Int) {
        val selectItem = (currentDiffModels.getOrNull(position) as? DIffItemData)?.item ?: return
        // Drafts open with the parent's command:add settings, and other rows with their own
        // command:edit settings, mapped.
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
            list = null
        )
    }

    /**
     * The models are stored before the view gets them, so later clicks and price totals use the
     * same positions.
     */
    private fun mapDiffModelList(data: Item) {
        onSubscribe(
            flatMapDiffModelListData(data)
                .doOnSuccess { currentDiffModels = it }, viewState::setListData
        )
    }

    companion object {
        /**
         * Title of the form attribute whose value holds the row price.
         */
        private const val ORDER_PRICE = "Сумма заказа"
        /**
         * Order button title used when the cart total is zero.
         */
        private const val TO_MENU = "В меню"
    }
}
