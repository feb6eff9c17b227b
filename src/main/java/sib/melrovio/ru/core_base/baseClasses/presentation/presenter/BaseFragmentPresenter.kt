package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import java.util.Locale
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggersProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.core_base.baseClasses.repository.IBaseRepository
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * Base presenter for all fragments
 *
 * @param <TData>       type of data worked with
 * @param <TRepository> type of data repository
 * @param <TView>       type of view controlled by presenter
 */
abstract class BaseFragmentPresenter<TData : Any, TRepository : IBaseRepository<TData>,
        TView : IBaseRepositoryView<TData>>(repository: TRepository) :
    BaseRepositoryPresenter<TData, TRepository, TView>(repository), IFragmentPresenter, ISearch{

    var isNetworkAvailable: Boolean = false
    open var filterExpression: CharSequence = ""
    open var searchArea: CharSequence = "Title"
    open var downloadedItem: Item? = null
    open var filterComponents: HashMap<String, ArrayList<String>> = HashMap()
    open var filteredSearchData: Item = Item()
    var sFilter = ""
    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER

    override fun parseBundle(arguments: Bundle?) {
        onSubscribe(
            (arguments.asCompletable { wrapper ->
            wrapper.actionNotNull {
            // Missing keys leave index -1 and an empty GUID. Both are set before updateData runs.
            itemIndex = it.getInt("ITEM_INDEX", -1)
            itemGuid = it.getString("ITEM_GUID", "")
            updateData(dataSource)
        }
        }))
    }

    override fun applySearchExpression(s: CharSequence, searchArea: CharSequence?) {
        filterExpression = s
        // A null area keeps the previous one, which starts as "Title".
        searchArea?.let {
            this.searchArea = it
        }
    }

    /**
     * Invoked when user applies search filters
     *
     * @param filterMap map of selected include & exclude filters
     */
    override fun applySearchFilter(filterMap: HashMap<String, ArrayList<String>>) {
        filterComponents = filterMap

        // With a network connection the server is queried; otherwise only the cached
        // downloadedItem is searched.
        if(isNetworkAvailable){
            onSubscribe(performSearch().applySchedulers(), ::setSearchResult)
        }else{
            performLocalSearch()
        }
    }

    /**
     * Performs local search only in cached data
     */
    open fun performLocalSearch(){
        onSubscribe(downloadedItem.asCompletable { wrapper ->
            wrapper.actionNotNull {
                // Reset on every run so that results from an earlier search do not pile up.
                filteredSearchData = Item()
                val preFilteredData = RealmList<Item>()
                // Locale.ROOT keeps case folding independent of the device locale. A null title is
                // matched as an empty string.
                sFilter = filterExpression.toString().lowercase(Locale.ROOT)
                if (sFilter.isNotBlank()) {
                    it.items?.forEach { currItem ->

                        if ((currItem.title?:"").lowercase(Locale.ROOT).contains(sFilter)) {
                            preFilteredData.add(currItem)
                        }
                    }
                } else {
                    it.items?.forEach { currItem ->
                        preFilteredData.add(currItem)
                    }
                }


                // Text matching runs first, and the component filters are applied only to what
                // survives it.
                if (filterComponents.isNotEmpty()){
                    filteredSearchData.items?.addAll(preFilteredData.filter { isItemMatched(it.filterComponents) })
                } else {
                    filteredSearchData.items?.addAll(preFilteredData)
                }
            }

            // The view is updated on the main thread. An empty list reports EMPTY_DATA, and a null
            // list sends nothing.
            wrapper.actionNotNull {
                filteredSearchData.items?.run {
                    if (isNotEmpty()){
                        actionOnMainThread {
                            (viewState as IBaseRepositoryListView<Item>).setSearchResult(filteredSearchData)
                        }.onSubscribe()
                    } else {
                        actionOnMainThread {
                            (viewState as IBaseRepositoryListView<Item>).setSearchEmpty(ItemErrorType.EMPTY_DATA)
                        }.onSubscribe()
                    }
                }
            }
        })
    }

    /**
     * Fills filter lines for include & exclude filters and makes search request
     */
    fun performSearch(): Observable<ResponseData<out TData>> {
        sFilter = ""
        var isAnd = false
        if (!filterExpression.isBlank()) {
            // single quotes are doubled to keep the text inside the filter literal
            sFilter = "substringof('${filterExpression.toString().replace("'", "''")}', $searchArea) eq true"
            isAnd = true
        }
        if (filterComponents.isNotEmpty()) {
            var sAnd = ""
            for (filter in filterComponents) {
                // The " and " separator goes before every clause except the first. Example:
                // expression "ab", area Title and filters {k1: [x]} give "substringof('ab', Title)
                // eq true and substringof('x', k1) eq true".
                if (isAnd) {
                    sAnd = " and "
                }
                sFilter += "$sAnd${buildFilterComponentsString(filter.key, filter.value)}"
                isAnd = true
            }
        }
        Logger.log("$itemGuid , $itemIndex")
        return searchDataRequester(itemGuid, SearchPagingCounter().also { it.filter = sFilter })
    }



    /**
     * Requests search data
     *
     * @param guid      GUID which can be empty
     * @param searchFor Contains filter query
     */
    fun searchDataRequester(guid: String, searchFor: SearchPagingCounter): Observable<ResponseData<out TData>> =
        repository.requestSearchData(guid, searchFor)
            .subscribeOn(Schedulers.io())


    fun setSearchResult(data: ResponseData<out TData>){

        data.data?.run {
            // This presenter expects the response data to be an Item.
            val filteredData = this as Item
            Logger.log("Data taken successful: $this")

            if(!filteredData.items.isNullOrEmpty()) {
                (viewState as IBaseRepositoryListView<Item>).setSearchResult(filteredData)
            } else {
                (viewState as IBaseRepositoryListView<Item>).setSearchEmpty(ItemErrorType.EMPTY_DATA)
                // Loading is hidden here only on the empty paths.
                viewState.showLoading(false)
            }
        } ?: run {
            (viewState as IBaseRepositoryListView<Item>).setSearchEmpty(ItemErrorType.EMPTY_DATA)
            viewState.showLoading(false)
        }
    }


    /**
     * Joins all filters in one string
     */
    private fun buildFilterComponentsString(key: String, values: ArrayList<String>): String {
        val filterComponentRequestLine = StringBuilder()
        var sOr = ""
        var isOr = false
        for (value in values) {
            if (isOr) {
                sOr = " or "
            }
            filterComponentRequestLine.append("${sOr}substringof('${value.replace("'", "''")}', $key) eq true")
            isOr = true
        }
        // sOr only becomes " or " from the second value on, so parentheses are added only when two
        // or more values are joined. Example: values [a, b] under key k give "(substringof('a', k)
        // eq true or substringof('b', k) eq true)".
        return if (sOr.isNotBlank()) {
            "($filterComponentRequestLine)"
        } else {
            "$filterComponentRequestLine"
        }
    }

    /**
     * Executes when search disabled
     */
    override fun closeSearch() {
        // The search area is kept, so the next search reuses it.
        filterExpression = ""
        filterComponents.clear()
    }

    /**
     * Checks if item satisfied filter search
     *
     * @return false if item has no components, otherwise true if item satisfies all filter conditions
     */
    open fun isItemMatched(itemComponents: List<FormComponent>?): Boolean {
        // Once any filter is applied, an item with no components is always excluded.
        return if (itemComponents.isNullOrEmpty()) false else {
            // Every filter key has to match, so keys combine as AND. Within one choice key, any
            // one of its values is enough.
            for (currFilter in filterComponents) {
                if (!isComponentsItemFilterMatched(currFilter.key, currFilter.value, itemComponents)) {
                    return false
                }
            }
            true
        }
    }


    /**
     * Checks if concrete item satisfies filter conditions
     *
     * @param filterComponentGuid   filter component GUID to search
     * @param filterComponentValues filters that user applied
     * @param itemComponents        components of analyzed item
     * @return true if filter exists and components values contain filter text
     */
    private fun isComponentsItemFilterMatched(
        filterComponentGuid: String,
        filterComponentValues: ArrayList<String>,
        itemComponents: List<FormComponent>,
    ): Boolean {
        val matchedItemComponent =
            itemComponents.firstOrNull { it.guid == filterComponentGuid }
        matchedItemComponent?.let {
            // Free-text components match when their value contains the first selected filter
            // value, ignoring case. Check, radio and select components match when any selected
            // filter value is the GUID of an option that is marked selected.
            if (it.type != "form:check" && it.type != "form:radio" && it.type != "form:select") {
                return it.componentValue?.contains(filterComponentValues.first(), ignoreCase = true)
                    ?: false
            } else {
                filterComponentValues.forEach { filterComponentSingleValue ->
                    it.options?.firstOrNull { itOption ->
                        itOption.guid == filterComponentSingleValue && itOption.selected == true
                    }?.let {
                        return true
                    }
                }
                return false
            }
        }.run {
            // Reached only when no component of the item has the filter GUID, because every branch
            // of the let block returns from the function.
            return false
        }
    }

    /**
     * Generates follow request via settings from command
     *
     * @param settings settings from parsed command
     * @return invitation request
     */
    private fun postInvitationRequest(settings: ItemSettings): Single<ResponseData<Item>> {
        // A missing url falls back to "access", and missing ids become empty strings.
        return proceedInvitationRequest(
            settings.url ?: "access",
            settings.data?.elementId ?: "",
            settings.data?.groupId ?: "")
    }

    /**
     * Posts the request and handles its result
     *
     * @param command portal buttons command
     */
    private fun postRequestAndHandleResult(command: Feature) {
        // A command without settings sends no request.
        command.settings?.let {
            postInvitationRequest(it)
                .applySchedulers()
                .doOnEvent { _, _ ->
                    viewState.showLoading(false)
                }
                .subscribe({ response ->
                    if (response.success) {
                        // Success triggers and failure triggers both report back through
                        // handleTriggerHandlers.
                        TriggersProcessor.onSuccessTriggers(command, ::handleTriggerHandlers)
                    } else {
                        TriggersProcessor.onNotSuccess(response, command, ::handleTriggerHandlers)
                    }
                }, {
                    // Errors are only logged, and the loading indicator has already been hidden by
                    // doOnEvent.
                    Logger.log(it.message)

                })
                .addDisposableResult()
        }
    }

    /**
     * Handles portal button click event
     *
     * @param command clicked button
     */

    fun onCommandButtonClick(command: Feature) {
        postRequestAndHandleResult(command)
    }

    /**
     * Handles any trigger result after server response
     *
     * @param action result action
     */
    open fun handleTriggerHandlers(action: TriggerActions){}

    /**
     * Send invitation request with parameters
     *
     * @param url Request url
     * @param elementId Request element id
     * @param groupId Request group id
     */
    open fun proceedInvitationRequest(
        url: String,
        elementId: String,
        groupId: String,
    ): Single<ResponseData<Item>> {
        // Subclasses must override this. The default emits an error that
        // postRequestAndHandleResult only logs.
        return Single.error(Throwable("Implement method"))
    }

    /**
     * Gets an element position in parent list with elements
     *
     * @param guid Unique item identifier to search position
     * @return element position in the parent list, `-1` - if there is no item in the list
     */
    open fun getPositionInParentList(guid: String): Int {
        // Returns -1 when the list is null or has no item with this GUID. item must be an Item.
        return (this.item as Item).items?.indexOfFirst { it.guid == guid } ?: -1
    }
}
