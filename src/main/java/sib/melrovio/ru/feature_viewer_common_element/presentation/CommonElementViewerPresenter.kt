/*
 * Drives a screen that shows one element. It reads meeting and common flags from the intent and
 * requests the element with a marker string. On content, it pushes the data, the avatar and a
 * filtered list of form components to the view. Nested items build up in displayedData page by
 * page: buildListToDisplay merges each new page, checkIfItemsPresent decides whether more remain,
 * and onItemVisible asks the server for the next page near the end of the list while the network
 * is up. Command buttons post a request through the repository and pass the result to trigger
 * handling on the view.
 */
package sib.melrovio.ru.feature_viewer_common_element.presentation

import android.content.Intent

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import ru.melrovio.smp.core.rx.actionNotNull
import ru.melrovio.smp.core.types.DatePeriodTypes

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggersProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_list_common.util.flatMapDiffModelListData
import sib.melrovio.ru.feature_view_form_components.viewer.FCViewerFactory
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_common_element.repositories.CommonElementViewerRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class CommonElementViewerPresenter(
    repository: CommonElementViewerRepository,
    private val initNetworkListener: () -> Unit
) : BaseActivityPresenter<Item, CommonElementViewerRepository, ICommonElementViewerView>(repository),
    IFormViewerMvpPresenter {

    /**
     * Merged element whose items list grows with each page; read by paging and by position lookup.
     */
    var displayedData: Item? = null
    var isMeeting = false
    var isCommon = false

    var areCommentsSetInElementsViewer = false

    /**
     * While false, onItemVisible requests no further pages.
     */
    var isNetworkAvailable = false

    /**
     * Cleared by checkIfItemsPresent once the list size matches totalCount, which stops paging.
     */
    var areItemsPresent = true

    override var dataSource: DataSource = DataSource.ONCE_CACHE_AND_SERVER

    /**
     * Maps the item to a data item and hands the result to the view's date period setup.
     */
    fun mapItemToDataItem(item: Item) {
        Single.just(item)
            .onMap { it.mapToDataItem() }
            .onSubscribe(viewState::initDatePeriod)
    }

    override fun parseIntent(intent: Intent) {
        viewState.hideError()
        isMeeting = intent.getBooleanExtra("IS_MEETING", false)
        isCommon = intent.getBooleanExtra("IS_COMMON", false)
        super.parseIntent(intent)
    }

    override fun updateData(fromWhere: DataSource, targetData: String?) {
        // Runs on every request, so the listener setup is repeated on each refresh.
        initNetworkListener()
        // маркер запроса; признак IS_COMMON важнее признака совещания
        val data = when {
            isCommon -> "IS_COMMON"
            isMeeting -> "meeting"
            else -> ""
        }
        // Passes the stored dataSource, so the fromWhere argument is not used here.
        super.updateData(dataSource, data)
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        viewState.setAvatarImage(data)
        handleFormComponents(data)
    }

    override fun handleFormComponents(data: Item) {
        // Filled on the main thread as components arrive and shown only on completion; an error is
        // logged and the loading state stays as it was.
        val formComponents = mutableListOf<DataFormComponent>()
        data.formComponents.asSingle()
            // из компонентов удаляются поля дат периода и признак синхронизации,
            // затем фабрика отбрасывает первый компонент с коллекцией
            .map {
                // A null value becomes an empty list, so the factory receives no components.
                it.value?.let { formCom ->
                    formCom.filter { item ->
                        !(item.name == DatePeriodTypes.DATE_FROM.value ||
                                item.name == DatePeriodTypes.DATE_TO.value || item.name == "isSynchronized")
                    }
                }.orEmpty()
            }
            .flatMapObservable { FCViewerFactory.handleItemComponentsWithoutFirstCollection(it) }
            .map { it.mapToDataFormComponent() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formComponents.add(it) },
                { Logger.log("error creating dataset attributes for viewer $it") },
                {
                    viewState.showLoading(false)
                    viewState.showFCVComponents(formComponents)
                }).addDisposableResult()
    }

    fun downloadFile(data: DataFormComponent) {
        // A missing document link is passed to the repository as an empty string.
        viewState.createFileFromStream(
            data,
            repository.loadFile(data.links?.document.orEmpty())
        )
    }

    override fun refreshData() {
        updateData()
    }

    override fun onCommandDeleteClick(id: String, settings: ItemSettings) {
        deleteItemBroadcastCommand(id, settings)
    }

    fun buildListToDisplay(data: Item, onSuccess: (Item) -> Unit) {
        displayedData.asCompletable { wrapper ->
            wrapper.actionNotNull {
                // if every item of the new data is already among the displayed items, nothing changes;
                // otherwise all new items are appended to the displayed ones

                var isAllInnerItemsContains = false
                data.items?.let { dataItems ->
                    if (dataItems.isNotEmpty()) {
                        // Example: displayed guids a,b and new page b,c give a count of 1 of 2, so
                        // b and c are both appended, giving a,b,b,c. A new page a,b gives 2 of 2,
                        // so nothing is appended. A null or empty page leaves the flag false and
                        // appends nothing.
                        var res = 0
                        data.items?.forEach { rv ->
                            var isSingleItemContains = false
                            run {
                                it.items.orEmpty().forEach { ds ->
                                    if (rv.guid == ds.guid) {
                                        isSingleItemContains = true
                                        // Leaves only the inner loop, so the scan moves on to the
                                        // next new item.
                                        return@run
                                    }
                                }
                            }
                            if (isSingleItemContains) res++
                        }

                        isAllInnerItemsContains = res == data.items?.size
                    }
                }


                if (!isAllInnerItemsContains) it.items?.addAll(data.items.orEmpty())
                displayedData = it
            }
        }.onSubscribe { onSuccess(displayedData ?: data) }
    }

    // есть ли ещё не загруженные записи: количество записей в списке не совпадает с totalCount
    fun checkIfItemsPresent(data: Item, listToDisplay: Item) {
        // Example: totalCount 50 with 20 listed items gives true; a null totalCount gives false,
        // which halts paging.
        areItemsPresent = data.totalCount?.let {
            it != (listToDisplay.items?.size ?: 0)
        } ?: false
    }

    /**
     * Requires displayedData to be set, since the cast fails on null; returns -1 when items is
     * null or no guid matches.
     */
    fun getPositionInParentList(guid: String): Int =
        (displayedData as Item).items?.indexOfFirst {
            it.guid == guid
        } ?: -1


    fun onItemVisible(position: Int) {
        actionOnCpu {
            (displayedData?.items?.size ?: 0).let { recyclerCount ->
                if (isNetworkAvailable) displayedData?.let {
                    val oldDataCount = it.items?.size ?: 0
                    // следующая страница запрашивается, когда до конца списка остаётся 8 элементов
                    if (recyclerCount <= position + 8 && areItemsPresent)
                        updateData(DataSource.ONLY_SERVER, PagingCounter(oldDataCount), null)
                }
            }
        }.onSubscribe()
    }

    /***** DIFFUTIL *****/
    fun mapDiffModelList(data: Item) {
        // Flattens the element into diff models and hands them to the view's list.
        data.flatMapDiffModelListData().onSubscribe(viewState::setListData)
    }


    /***** COMMANDS *****/
    private fun postRequest(settings: ItemSettings) =
        repository.proceedMeetingStatus(settings)

    fun onCommandButtonClick(command: Feature) {
        postRequestAndHandleResult(command)
    }

    private fun postRequestAndHandleResult(command: Feature) {
        command.settings?.let {
            // Only commands with settings post a request; otherwise the click does nothing.
            postRequest(it)
                .applySchedulers()
                .doOnEvent { _, _ -> viewState.showLoading(false) }
                .doOnError { err ->
                    Logger.log(err.message)
                }
                .onSubscribe {
                    // Success runs the command's success triggers; otherwise the response goes to
                    // the failure triggers, and both routes end in the view's handler.
                    if (it.success)
                        TriggersProcessor.onSuccessTriggers(command, this::handleTriggerHandlers)
                    else TriggersProcessor.onNotSuccess(
                        response = it,
                        handleTriggerHandlers = this::handleTriggerHandlers,
                        command = command
                    )
                }
        }
    }

    private fun handleTriggerHandlers(action: TriggerActions) {
        viewState.handleTriggerHandlers(action)
    }
}
