/*
 * Serves one data type from a memory cache, a local cache and the server, and deletes or cancels
 * elements through the viewer API. requestData is the main path. It reads memory, then the
 * subclass's loadFromCache, then calls the subclass's loadFromServer, and on success writes the
 * result back into both caches; later pages of a paged Item list are appended rather than
 * replaced. Callers receive ResponseData values: negative codes mark cache answers and code 1000
 * marks a server failure while offline. Subclasses supply the load and save hooks and the memory
 * cache, and shared dependencies come from a Koin module loaded when the object is built.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.inject
import org.koin.core.qualifier.named
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.mediator_models.base.Optional
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * Generic repository base that subclasses finish by implementing the cache and load hooks declared
 * below.
 */
abstract class BaseRepository<TData : Any> : IBaseRepository<TData>, KoinComponent {
    /**
     * Subject returned by onCurrentDataChanged(); it starts null, and onNextCurrentDataChanged
     * emits only once a subject is held here.
     */
    private var onCurrentDataChanged: BehaviorSubject<TData>? =
        null

    override fun onCurrentDataChanged() = onCurrentDataChanged

    /**
     * The delegate resolves on first read, which the property initializers below trigger straight
     * after the init block has registered the module.
     */
    private val di: BaseRepositoryDependencies by inject(named("baseRepositoryModule"))

    // The module has to be registered before the dependencies are resolved
    init {
        loadKoinModules(baseRepositoryModule)
    }

    /**
     * Reading di here forces the injection; Kotlin runs initializers and init blocks in
     * declaration order, so these lines must stay below the init block.
     */
    val coreNetwork: ICoreNetwork = di.coreNetwork
    val userProvider: IUserProvider = di.userProvider
    val context: Context = di.context

    fun onNextCurrentDataChanged(data: TData) = onCurrentDataChanged?.onNext(data)

    /**
     * The memory cache is consulted by requestDataFromCache before loadFromCache, and successful
     * server loads fill it once their cache writes finish.
     */
    abstract override fun setMemoryCachedData(guid: String, data: TData)
    abstract override fun getMemoryCachedData(guid: String): TData?
    open fun wipeMemoryCachedItems(guid: String) {}

    /**
     * Emits the cache answer first (unless ONLY_SERVER) and then the server answer (unless
     * ONLY_CACHE); any other DataSource value runs both branches.
     */
    override fun requestData(
        dataGuid: String,
        dataSource: DataSource,
        pagingCounter: PagingCounter?,
        targetData: String?
    ): Observable<ResponseData<TData>> {

        // The user id is read once, when requestData is called, and the same id is used by both
        // branches.
        val userGuid = userProvider.getCurrentUserId()
        return Observable.create { observableEmitter ->
            //Data from cache
            if (dataSource != DataSource.ONLY_SERVER) {
                Logger.log("from cache")
                // The cache Single calls its emitter inside subscribe, so the value arrives before
                // dispose() runs and before the server branch starts; a hit emits code -200 with
                // the data, a miss emits -404 with null.
                requestDataFromCache(dataGuid, userGuid)
                    .subscribe({ cachedData ->
                        Logger.log("cached data notnull $cachedData, GOOD")
                        val data: TData? = cachedData.value
                        if (data != null) {
                            observableEmitter.onNext(
                                ResponseData(true, -200L, "", data, 0)
                            )
                        } else {
                            observableEmitter.onNext(
                                ResponseData(true, -404L, "", null, 0)
                            )
                        }
                    }, { error ->
                        Logger.log("cached data error! ${Log.getStackTraceString(error)}")
                        observableEmitter.onError(error)
                    })
                    .dispose()
            }

            //Data from server
            if (dataSource != DataSource.ONLY_CACHE) {
                Logger.log("from server")
                requestDataFromServer(dataGuid, userGuid, pagingCounter, targetData)
                    .doOnSuccess {
                        // A payload whose errorCode is positive is turned into an error here, so
                        // it takes the connectivity path below instead of being emitted.
                        it.value?.apply {
                            if (errorCode > 0)
                                throw Throwable(errorMessage)
                        }
                    }
                    .subscribe({ serverData ->
                        Logger.log("server data notnull, ${serverData.value} GOOD")
                        val data: ResponseData<TData>? = serverData.value
                        if (data != null) {
                            observableEmitter.onNext(data)
                        } else {
                            observableEmitter.onNext(
                                ResponseData(false, 404L, "NOTFOUNDITEM", null, 0)
                            )
                        }
                    }, { error ->
                        Logger.log("server data error! ${Log.getStackTraceString(error)}")
                        // The failure is classified by checking whether the device currently has a
                        // usable connection.
                        var isNetworkAvailable = false
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                        // From API 23 only an active network with Wi-Fi or cellular transport
                        // counts; a network offering neither, such as Ethernet alone, leaves the
                        // flag false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val network = connectivityManager.activeNetwork
                            if (network != null) {
                                val capabilities = connectivityManager.getNetworkCapabilities(network)
                                isNetworkAvailable = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                            }
                        } else {
                            // Older APIs fall back to the deprecated NetworkInfo connection state.
                            @Suppress("DEPRECATION")
                            val networkInfo = connectivityManager.activeNetworkInfo
                            isNetworkAvailable = networkInfo?.isConnected == true
                        }

                        when {
                            // Online failures end the stream with UnknownError; offline failures
                            // become an ordinary emission with code 1000, so the stream is not
                            // terminated.
                            isNetworkAvailable -> {
                                observableEmitter.onError(UnknownError(error.message))
                            }

                            !isNetworkAvailable -> {
                                observableEmitter.onNext(
                                    ResponseData(false, 1000L, "NOTFOUNDITEM", null, 0)
                                )
                            }
                        }

                    })
                    .dispose()
            }
        }
    }

    /**
     * Memory entries for the parent are wiped first, then the RealmProvider entries for the parent
     * and the current user.
     */
    override fun clearItemsForParent(parentGuid: String) {
        val userGuid = userProvider.getCurrentUserId()
        wipeMemoryCachedItems(parentGuid)
        RealmProvider.deleteItemsFromCache(parentGuid, userGuid)
    }


    /**
     * The block is invoked at once, so Logger.log() runs when the Single is built; the lookup
     * itself runs on subscription, tries memory before loadFromCache, wraps a miss as
     * Optional(null) and turns thrown exceptions into onError.
     */
    private fun requestDataFromCache(dataGuid: String, userGuid: String): Single<Optional<TData?>> =
        {
            Logger.log()
            Single.create<Optional<TData?>> { emitter ->
                try {
                    var cachedData: TData? = getMemoryCachedData(dataGuid)
                    if (cachedData == null) {
                        cachedData = loadFromCache(dataGuid, userGuid)
                    }
                    emitter.onSuccess(Optional(cachedData))
                } catch (error: Throwable) {
                    emitter.onError(error)
                }
            }
        }()

    /**
     * Return null for a miss; an exception thrown here reaches requestData's subscriber as
     * onError.
     */
    protected abstract fun loadFromCache(dataGuid: String, userGuid: String): TData?

    protected abstract fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter? = null,
        apiV2: Boolean? = false,
        targetData: String? = null
    ): Single<ResponseData<TData>>

    /**
     * The default fails with an error, so search only works in subclasses that override it.
     */
    protected open fun loadSearchResult(
        dataGuid: String,
        userGuid: String,
        searchCounter: SearchPagingCounter
    ): Single<ResponseData<TData>> {
        return Single.error(Exception("Не используйте родительский метод, реализуйте свой"))
    }

    /**
     * Loads from the server, reports failures to analytics, then updates the caches as a side
     * effect of the map step.
     */
    private fun requestDataFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter? = null,
        targetData: String? = null
    ): Single<Optional<ResponseData<TData>>> =
        loadFromServer(dataGuid, userGuid, pagingCounter, targetData = targetData)
            .doOnSuccess {
                // Analytics is notified only when the response is unsuccessful and also carries no
                // data.
                if (!it.success && it.data == null) FirebaseAnalyticsProvider.notify(
                    "scs?false,get $dataGuid=null,${it.errorCode},${it.errorMessage} ",
                    "ERROR",
                    "SMP_CONTENT_EVENT"
                )


            }
            .map {
                var parentGuid: String
                Logger.log()
                // For "notifications" the cache key is the guid of the returned Item, not the
                // requested guid; with no data the requested guid is kept.
                when (dataGuid) {
                    "notifications" -> {
                        // This branch casts the data to Item, so a "notifications" repository must
                        // hold Item data.
                        parentGuid = (it.data as Item?)?.guid ?: dataGuid
                    }
                    else -> {
                        parentGuid = dataGuid
                    }
                }

                // Caches are touched only for a successful response with data, but the value below
                // is returned in every case.
                if (it.success && it.data != null) {

                    when (pagingCounter) {
                        null -> {
                            // Non-paged load: memory is updated only after saveToCache completes.
                            saveToCache(parentGuid, userGuid, it.data!!)
                                .applySchedulers()
                                .subscribe {
                                    setMemoryCachedData(
                                        parentGuid,
                                        it.data!!
                                    )
                                }
                        }
                        else -> {
                            // A skip below the page limit counts as the first page and replaces
                            // the cache; with a limit of 20, skip 0 replaces while skip 20 appends
                            // the portion.
                            if (pagingCounter.skip < SharedPreferencesProvider.limit) {

                                // Paged loads require Item data, because both branches cast it.
                                val requestedItem = it.data as Item
                                Logger.log("Refreshing - get ${requestedItem.items?.size}")

                                // isClearCache drops the memory and Realm entries for the parent
                                // before the first page is written.
                                if (pagingCounter.isClearCache)
                                    clearItemsForParent(parentGuid)

                                saveToCache(parentGuid, userGuid, it.data!!)
                                    .applySchedulers()
                                    .subscribe {
                                        setMemoryCachedData(
                                            parentGuid,
                                            it.data!!
                                        )
                                    }
                            } else {
                                //загружаем данные и дозаписываем в кэш
                                saveToCacheNextDataPortion(
                                    parentGuid,
                                    userGuid,
                                    it.data as Item
                                )
                                    .applySchedulers()
                                    .subscribe({
                                        // Here `it` is the merged Item returned by
                                        // saveToCacheNextDataPortion, not the response, so memory
                                        // ends up holding every page loaded so far.
                                        setMemoryCachedData(parentGuid, it as TData)
                                    },
                                        {
                                            // A failed append is only printed and does not affect
                                            // the response already returned.
                                            it.printStackTrace()
                                        })
                            }
                        }
                    }
                }
                // A fresh ResponseData is built from the server fields, so callers get a copy
                // rather than the object the caches received.
                Optional(ResponseData(it.success, it.errorCode, it.errorMessage, it.data, it.cartCounter))
            }

    /**
     * Search results skip both caches; analytics is notified for any unsuccessful response, with
     * or without data.
     */
    private fun requestDataSearchFromServer(
        dataGuid: String,
        userGuid: String,
        searchCounter: SearchPagingCounter
    ): Single<Optional<ResponseData<TData>>> =
        loadSearchResult(dataGuid, userGuid, searchCounter)
            .map {
                Logger.log()
                if (!it.success) FirebaseAnalyticsProvider.notify(
                    "scs?false,get $dataGuid=${it.data},${it.errorCode},${it.errorMessage} ",
                    "ERROR",
                    "SMP_CONTENT_EVENT"
                )
                Optional(ResponseData(it.success, it.errorCode, it.errorMessage, it.data, it.cartCounter))
            }

    override fun requestSearchData(
        guid: String,
        searchCounter: SearchPagingCounter
    ): Observable<ResponseData<out TData>> {
        // Emits exactly one mapped value from the search Single, for the current user.
        return requestDataSearchFromServer(guid, userProvider.getCurrentUserId(), searchCounter)

            .map {
                Logger.log("server data notnull, ${it.value} GOOD")
                // An empty Optional is turned into a 404 NOTFOUNDITEM response with null data.
                val data: ResponseData<out TData> = it.value ?: ResponseData(false, 404L, "NOTFOUNDITEM", null, 0)
                data
            }
            .toObservable()
    }

    //Функция сохранения полученных данных в кэш
    protected abstract fun saveToCache(dataGuid: String, userGuid: String, data: TData): Completable

    //Сохранение следующей порции данных для постраничного просмотра
    protected open fun saveToCacheNextDataPortion(
        dataGuid: String,
        userGuid: String,
        data: Item
    ): Single<Item> {
        // fromCallable defers the Realm read and write until subscription, which
        // requestDataFromServer triggers through applySchedulers.
        return Single.fromCallable {
            Logger.log("Requested data - ${data.items?.size} items")
            var cachedData = RealmProvider.loadItemsFromCache(
                userGuid,
                true,
                dataGuid
            )

            // With nothing cached for this parent and user, an empty Item serves as the base.
            if (cachedData == null) cachedData = Item()

            //Записываем загруженные данные в общую выборку
            if (data.items != null) cachedData.items?.addAll(data.items!!)

            // The merged Item overwrites the cached one; 20 cached items plus 20 new ones are
            // saved and returned as 40.
            RealmProvider.saveItemsToCache(
                userGuid,
                true,
                dataGuid,
                cachedData
            )
            Logger.log("Cached data - ${cachedData.items?.size} items")
            cachedData
        }
    }

    /**
     * Deletes one element through IViewerApi and emits the server response when success is true.
     */
    override fun requestDeleteElement(
        dataGuid: String,
        settings: ItemSettings?
    ): Observable<ResponseData<Unit>> {
        Logger.log()
        return Observable.create { emitter ->
            val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
            // setDisposable links the API subscription to the caller's disposal; a missing
            // settings object or url falls back to the default elements path.
            emitter.setDisposable(api.deleteElement(settings?.url ?: "api/v4//elements/", dataGuid)
                .subscribe({ response ->
                    Logger.log()
                    // A response with success false reports its error code and message to
                    // analytics, then fails the stream with a generic Throwable.
                    if (response != null && response.success) {
                        emitter.onNext(response)
                    } else {
                        FirebaseAnalyticsProvider.notify(
                            "Delete $dataGuid fail:${response.errorCode},${response.errorMessage}",
                            "ERROR",
                            "SMP_CONTENT_EVENT"
                        )
                        emitter.onError(Throwable("error"))
                    }

                }, {
                    // Transport errors report their cause and message to analytics and are passed
                    // on unchanged.
                    FirebaseAnalyticsProvider.notify(
                        "Delete $dataGuid fail:${it.cause},${it.message}",
                        "ERROR",
                        "SMP_CONTENT_EVENT"
                    )
                    emitter.onError(it)
                }))
        }
    }

    /**
     * Follows the same flow as requestDeleteElement but calls cancelElement, with the same
     * fallback URL and the same analytics text.
     */
    override fun requestCancelElement(
        dataGuid: String,
        settings: ItemSettings?
    ): Observable<ResponseData<Unit>> {
        Logger.log()
        return Observable.create { emitter ->
            val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
            emitter.setDisposable(api.cancelElement(settings?.url ?: "api/v4//elements/", dataGuid)
                .subscribe({ response ->
                    Logger.log()
                    if (response != null && response.success) {
                        emitter.onNext(response)
                    } else {
                        FirebaseAnalyticsProvider.notify(
                            "Delete $dataGuid fail:${response.errorCode},${response.errorMessage}",
                            "ERROR",
                            "SMP_CONTENT_EVENT"
                        )
                        emitter.onError(Throwable("error"))
                    }

                }, {
                    FirebaseAnalyticsProvider.notify(
                        "Delete $dataGuid fail:${it.cause},${it.message}",
                        "ERROR",
                        "SMP_CONTENT_EVENT"
                    )
                    emitter.onError(it)
                }))
        }
    }
}
