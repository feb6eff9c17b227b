/*
 * Loads data through a repository, blocks overlapping requests, and turns each response into view
 * calls according to the current DataSource mode. The updateData overloads and updateSearchData
 * subscribe to the repository, register the subscription with addDisposableResult, and pass each
 * result to handleData; thrown errors go to onLoadingFailed instead. handleData chooses between
 * showing the new data, falling back to cachedData, or showing an error, and in most branches ends
 * by hiding the loading view. Subclasses plug in their data through isDataSignificant,
 * areQuestionsEmpty, showContent and setCartCounter. allowRequest is shared state: a request
 * clears it and the response or error sets it again.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.ResponseDataCodes
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.core_base.baseClasses.repository.IBaseRepository
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * The repository and the view share the same TData, so a response from requestData can go straight
 * to showContent without conversion.
 */
abstract class BaseRepositoryPresenter<TData : Any, TRepository : IBaseRepository<TData>, TView : IBaseRepositoryView<TData>>
    (val repository: TRepository) : BasePresenter<TView>(), IBaseRepositoryPresenter<TData> {
    /**
     * handleData branches on this property, not on the fromWhere passed to updateData, so the two
     * can differ for a given request.
     */
    abstract var dataSource: DataSource
    /**
     * Holds the last significant result and serves as the fallback when a later server response in
     * a combined mode is null or not significant.
     */
    var cachedData: TData? = null
    /**
     * Holds the data last passed to showContent by handleData.
     */
    var item: TData? = null
    /**
     * Acts as a gate for the updateData overloads, which do nothing while it is false.
     */
    open var allowRequest: Boolean = true;
    /**
     * Used as the key for requestData, requestSearchData and clearItemsForParent; the paging
     * overloads set it to "notifications" when list is "notifications".
     */
    open var itemGuid: String = ""
    var parentGuid: String = ""
    /**
     * Starts at -1 and is only written to the log in this class.
     */
    var itemIndex: Int = -1

    /**
     * Returns true on every path, so callers get no outcome from the result; cartCounter reaches
     * setCartCounter only when content is shown.
     */
    open fun handleData(data: TData?, errorCode: Long, cartCounter: Int? = null): Boolean {
        Logger.log()
        when (dataSource) {
            // Single-source modes have no fallback. For example, ONLY_SERVER with null data and
            // errorCode 500 gives ERR_NETWORK, while ONLY_CACHE with null data gives EMPTY_DATA.
            DataSource.ONLY_CACHE, DataSource.ONLY_SERVER -> {
                Logger.log("DataSource.ONLY_CACHE, DataSource.ONLY_SERVER")
                if (data != null) {
                    item = data
                    cachedData = data
                    if (data != null) {
                        showContent(data)
                        setCartCounter(cartCounter)
                    }
                } else {
                    // A 403 takes precedence over the mode-specific error, and the view is also
                    // told tenantGone.
                    if (errorCode == 403L) {
                        viewState.showError(ItemErrorType.TENANT_FORBIDDEN)
                        viewState.tenantGone()
                    } else {
                        if (dataSource == DataSource.ONLY_CACHE)
                            viewState.showError(ItemErrorType.EMPTY_DATA)
                        else
                            viewState.showError(ItemErrorType.ERR_NETWORK)
                    }
                }
                hideProgress()
                return true
            }

            DataSource.BOTH_CACHE_AND_SERVER -> {
                Logger.log("DataSource.BOTH_CACHE_AND_SERVER")
                // Проверка ошибки Ошибки отсутствия сети, при этом пришли данные из кэша
                if (ResponseDataCodes.isFromCache(errorCode)) {
                    if (data != null && isDataSignificant(data)) {
                        // Данные из кэша существуют
                        item = data
                        showContent(data)
                        setCartCounter(cartCounter)
                        cachedData = data
                        hideProgress()
                        return true
                    } else {
                        // hideProgress is not called on this path, so the loading view stays up
                        // until the next response hides it.
                        cachedData = null   // Пришли пустые данные,
                        return true         // приходят обновленные с сервера, вызывают повторную отрисовку
                    }
                } else {
                    // The 403 check runs only for responses not flagged as from cache.
                    if (errorCode == 403L) {
                        viewState.showError(ItemErrorType.TENANT_FORBIDDEN)
                        viewState.tenantGone()
                    }
                    else {
                        // Данные из сети
                        if (data != null && isDataSignificant(data)) {
                            item = data
                            showContent(data)
                            setCartCounter(cartCounter)
                        } else {
                            // данные из сети пусты
                            if (cachedData != null) {
                                item = cachedData
                                if (cachedData != null) {
                                    showContent(cachedData!!)
                                    setCartCounter(cartCounter)
                                }
                            } else {
                                viewState.showError(ItemErrorType.ERR_NETWORK)
                            }
                        }
                    }
                    hideProgress()
                    return true
                }
            }

            // Unlike BOTH_CACHE_AND_SERVER, a cache-flagged response here is only stored and
            // nothing is drawn, but hideProgress still runs at the end.
            DataSource.ONCE_CACHE_AND_SERVER, DataSource.REFRESH -> {
                Logger.log("DataSource.ONCE_CACHE_AND_SERVER, DataSource.REFRESH")
                // Проверка ошибки: Ошибки отсутствия сети, при этом пришли данные из кэша
                if (ResponseDataCodes.isFromCache(errorCode)) {
                    if (data != null && isDataSignificant(data))
                        cachedData = data
                } else {
                    if (errorCode == 403L) {
                        viewState.showError(ItemErrorType.TENANT_FORBIDDEN)
                        viewState.tenantGone()
                    } else if (data == null || !isDataSignificant(data)) {
                        // Полученны НЕ значащие данные c сервера
                        if (data != null && areQuestionsEmpty(data)) {
                            // Если подача заявок на профиль еще не создана
                            viewState.showError(ItemErrorType.EMPTY_DATA)
                        } else {
                            if (cachedData != null) {
                                item = cachedData
                                if (cachedData != null) {
                                    showContent(cachedData!!)
                                    setCartCounter(cartCounter)
                                }
                            } else {
                                viewState.showError(ItemErrorType.ERR_NETWORK)
                            }
                        }
                    } else {
                        item = data
                        showContent(data)
                        setCartCounter(cartCounter)
                    }
                }
                hideProgress()
                return true
            }

            else -> return true
        }
    }

    /**
     * By default every non-null value counts as significant, so the fallback branches apply only
     * to null data unless a subclass overrides this.
     */
    open fun isDataSignificant(data: TData) = true

    /** Для противоречивых ситуаций, когда в перечне заявок указан профиль,
    но заявок на нем нет. */
    open fun areQuestionsEmpty(data: TData): Boolean = false

    /**
     * This hook only logs by default; subclasses draw the data here.
     */
    open fun showContent(data: TData) {
        Logger.log()
    }

    /**
     * This hook only logs by default and receives the counter taken from the response.
     */
    open fun setCartCounter(cartCounter: Int?) {
        Logger.log()
    }

    // Стандартный метод с выборкой всей коллекции
    override fun updateData(fromWhere: DataSource, targetData: String?) {
        // If a request is already running, the call is dropped rather than queued.
        if (allowRequest) {
            //Блокируем запрос на сервер
            if (fromWhere != DataSource.ONLY_CACHE) allowRequest = false

            //Показываем пользователю представление загрузки
            viewState.showLoading(true)

            Logger.log("${itemGuid} , ${itemIndex} , $fromWhere")
            repository.requestData(itemGuid, fromWhere, targetData = targetData)
                .applySchedulers()
                .subscribe({ response ->
                    Logger.log("Data taken successful: ${response.data}")
                    // For ONCE_CACHE_AND_SERVER the gate opens again only if errorCode > 0. A
                    // response with errorCode 0 or below leaves allowRequest false until a later
                    // response or an error opens it.
                    if (fromWhere != DataSource.ONCE_CACHE_AND_SERVER)
                        allowRequest = true
                    else {
                        if (response.errorCode > 0)
                            allowRequest = true
                    }
                    // errorCode is passed on so handleData can tell cache-flagged, forbidden and
                    // normal responses apart.
                    handleData(response.data, response.errorCode, response.cartCounter)
                }, { ex ->
                    ex.printStackTrace()
                    Logger.log("Data take error: ${Unit} ")
                    // Opening the gate on error lets the caller retry.
                    allowRequest = true
                    onLoadingFailed(ex)
                }).addDisposableResult()
        }
    }

    // Метод-пэйджер с выборкой части коллекции
    override fun updateData(fromWhere: DataSource, pagingCounter: PagingCounter, list: String?, isShowLoading: Boolean) {
        if (allowRequest) {
            //Блокируем запрос на сервер
            if (fromWhere != DataSource.ONLY_CACHE) allowRequest = false

            //Показываем пользователю представление загрузки
            if (isShowLoading) viewState.showLoading(true)

            // The change to itemGuid persists, so later requests from this presenter also use
            // "notifications".
            if (list == "notifications") itemGuid = "notifications"
            Logger.log("${itemGuid} , ${itemIndex} , $fromWhere")
            // list is passed to requestData as its fourth argument.
            repository.requestData(itemGuid, fromWhere, pagingCounter, list)
                .applySchedulers()
                .subscribe({ response ->
                    Logger.log("Data taken successful: ${response.data}")
                    if (fromWhere != DataSource.ONCE_CACHE_AND_SERVER)
                        allowRequest = true
                    else {
                        if (response.errorCode > 0)
                            allowRequest = true
                    }
                    handleData(response.data, response.errorCode, response.cartCounter)
                }, { ex ->
                    ex.printStackTrace()
                    Logger.log("Data take error: ${Unit} ")
                    allowRequest = true
                    onLoadingFailed(ex)
                }).addDisposableResult()
        }
    }

    // Метод-пэйджер с выборкой части коллекции
    override fun updateData(
        fromWhere: DataSource,
        pagingCounter: PagingCounter,
        list: String?,
        isShowLoading: Boolean,
        isCommon: Boolean
    ) {
        var targetData: String? = null
        // Here the fourth argument to requestData is "IS_COMMON" or null, and list is used only
        // for the notifications check.
        if (isCommon) targetData = "IS_COMMON"
        if (allowRequest) {
            //Блокируем запрос на сервер
            if (fromWhere != DataSource.ONLY_CACHE) allowRequest = false

            //Показываем пользователю представление загрузки
            if (isShowLoading) viewState.showLoading(true)

            if (list == "notifications") itemGuid = "notifications"
            Logger.log("${itemGuid} , ${itemIndex} , $fromWhere")
            repository.requestData(itemGuid, fromWhere, pagingCounter, targetData)
                .applySchedulers()
                .subscribe({ response ->
                    Logger.log("Data taken successful: ${response.data}")
                    if (fromWhere != DataSource.ONCE_CACHE_AND_SERVER)
                        allowRequest = true
                    else {
                        if (response.errorCode > 0)
                            allowRequest = true
                    }
                    handleData(response.data, response.errorCode, response.cartCounter)
                }, { ex ->
                    ex.printStackTrace()
                    Logger.log("Data take error: ${Unit} ")
                    allowRequest = true
                    onLoadingFailed(ex)
                }).addDisposableResult()
        }
    }

    fun clearDataForParent() {
        repository.clearItemsForParent(itemGuid)
    }

    /**
     * This path neither checks nor clears allowRequest, but its error handler still sets it to
     * true.
     */
    override fun updateSearchData(searchCounter: SearchPagingCounter, isShowLoading: Boolean) {
        //Показываем пользователю представление загрузки
        if (isShowLoading) viewState.showLoading(true)

        Logger.log("${itemGuid} , ${itemIndex}")
        repository.requestSearchData(itemGuid, searchCounter)
            .applySchedulers()
            .subscribe({ response ->
                Logger.log("Data taken successful: ${response.data}")
                handleData(response.data, response.errorCode, response.cartCounter)
            }, { ex ->
                ex.printStackTrace()
                Logger.log("Data take error: ${Unit} ")
                allowRequest = true
                onLoadingFailed(ex)
            }).addDisposableResult()
    }

    /**
     * UnknownError becomes ERR_UNKNOWN; every other throwable, such as an IOException, becomes
     * ERR_NETWORK.
     */
    fun onLoadingFailed(throwable: Throwable) {
        //Отменяем представление загрузки
        viewState.showLoading(false)
        throwable.printStackTrace()

        Logger.log("${Unit} ")
        val errType: ItemErrorType

        if (throwable is UnknownError) {
            errType = ItemErrorType.ERR_UNKNOWN
        } else {
            errType = ItemErrorType.ERR_NETWORK
        }

        viewState.showError(errType)
    }

    fun hideProgress() {
        viewState.showLoading(false)
    }

    /**
     * On success this reloads through updateData() with its default arguments, which is the
     * whole-collection overload with BOTH_CACHE_AND_SERVER. onItemDeleted(false) is sent only on
     * failure or error.
     */
    fun deleteItemBroadcastCommand(id: String, settings: ItemSettings?) {
        viewState.showLoading(true)

        repository.requestDeleteElement(id, settings)
            .applySchedulers()
            .subscribe(
                { response ->
                    hideProgress()
                    if (response.success) {
                        updateData()
                    } else {
                        viewState.onItemDeleted(false)
                    }
                }, {
                    hideProgress()
                    viewState.onItemDeleted(false)
                }).addDisposableResult()
    }
}
