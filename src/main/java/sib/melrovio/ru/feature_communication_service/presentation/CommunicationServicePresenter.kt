/*
 * Drives the communication-service screen by turning a loaded Item's children into an action list
 * and routing user actions back to the view. Screen content lives in a BehaviorSubject of
 * CommunicationServiceState that is subscribed to viewState::bindState at construction, so each
 * state pushed into it re-renders the view. onAction dispatches either a click, which calls one
 * view method on the main thread, or an expansion that adds a Contacts section. Opening a web view
 * first reports the selection to the repository and only then navigates.
 */
package sib.melrovio.ru.feature_communication_service.presentation

import android.os.Bundle

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_communication_service.data.CommunicationServiceRepository
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationItems
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceAction
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceState
import sib.melrovio.ru.feature_communication_service.models.CommunicationType
import sib.melrovio.ru.mediator_models.data_item.mapToDataItemIcon
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.DialogInfo
import sib.melrovio.ru.mediator_models.web.WebViewData

@InjectViewState
class CommunicationServicePresenter(repository: CommunicationServiceRepository) :
    BaseFragmentPresenter<Item, CommunicationServiceRepository, CommunicationServiceView>(repository) {
    /**
     * Every load uses DataSource.ONLY_SERVER unless something reassigns this property.
     */
    override var dataSource: DataSource = DataSource.ONLY_SERVER
    private var settings: ItemSettings? = null
    /**
     * As a BehaviorSubject it replays its latest state to new subscribers, which is what lets
     * expandContacts read the current items with take(1).
     */
    private val state: BehaviorSubject<CommunicationServiceState> = BehaviorSubject.create()

    /**
     * The seed state pushed here means the subject always holds a value, so take(1) in
     * expandContacts does not wait for showContent.
     */
    init {
        observeState()
        state.onNext(CommunicationServiceState())
    }

    /**
     * When the bundle or key is absent, the guid falls back to "". updateData then receives a null
     * url if no FEATURE_SETTINGS parcel was passed.
     */
    override fun parseBundle(arguments: Bundle?) {
        itemIndex = -1
        settings = arguments?.getParcelable("FEATURE_SETTINGS")
        itemGuid = arguments?.getString("PAYLOAD_GUID", "") ?: ""
        updateData(dataSource, settings?.url)
    }

    /**
     * Replaces the whole state with a single Actions section built from the item's children,
     * dropping any earlier Contacts section; a null title becomes "".
     */
    override fun showContent(data: Item) {
        onSubscribe(Single.just(data).onMap {
            CommunicationServiceState(
                false,
                items = listOf(
                    CommunicationItems.Actions(
                        mapList(
                            CommunicationType.ACTON,
                            data
                        )
                    )
                ), title = data?.title ?: ""
            )
        }, state::onNext)
    }

    /**
     * Work starts on the computation scheduler, and the handlers move their view calls to the main
     * thread through actionOnMainThread.
     */
    fun onAction(action: CommunicationServiceAction) {
        onSubscribe(
            Single.just(action)
                .subscribeOn(Schedulers.computation())
                .flatMapCompletable(::handleAction)
        )
    }

    private fun handleAction(action: CommunicationServiceAction): Completable = when (action) {
        is CommunicationServiceAction.OnClick -> handleClick(action.model)
        is CommunicationServiceAction.ExpandList -> expandContacts()
    }

    /**
     * "command:links" and "form:phone" both start a call. Any unlisted type falls through to the
     * web view, with the row id used as the child guid.
     */
    private fun handleClick(listItem: CommunicationItem) = actionOnMainThread {
        when (listItem.type) {
            "command:links" -> viewState.callPhone(listItem)
            "form:phone" -> viewState.callPhone(listItem)
            "form:email" -> viewState.sendEmail(listItem)
            "form:text" -> viewState.openFaq(itemGuid)
            "command:form" -> {
                // The clicked id is matched against the loaded item's children; if nothing
                // matches, no navigation happens.
                val selectedItem = item?.items?.firstOrNull { it.guid == listItem.id }
                selectedItem?.let { viewState.navigateToFeedBack(it) }
            }
            else -> openVebView(listItem.id)
        }
    }

    fun openVebView(guid: String) {
        // A missing child becomes an empty Item(), so the web view still opens with an empty url
        // and title.
        val feature = item?.items?.find { it.guid == guid }
            .asSingle().map { it.value ?: Item() }
            .map {
                val item = it
                WebViewData(
                    item.features?.firstOrNull()?.settings?.url ?: "",
                    item.title ?: "",
                    item.layoutSettings?.firstOrNull()?.type == LayoutSettingTypes.IS_NEED_VPN.value,
                    DialogInfo(
                        item.layoutSettings?.firstOrNull()?.alert?.title ?: "",
                        item.layoutSettings?.firstOrNull()?.alert?.text ?: ""
                    )
                )
            }.flatMap { webData ->
                actionOnIo {
                    repository.onServiceSelected(guid)
                }.andThen(Single.fromCallable { webData })
            }
        onSubscribe(feature, viewState::navigateToServiceWebView)
    }

    /**
     * Reads the current state once and appends a Contacts section. The expanded copy goes to
     * bindState directly and is not pushed back into the subject, which keeps the unexpanded list.
     */
    private fun expandContacts() = state.take(1).map {
        it.copy(
            isExpanded = true,
            items = it.items.toMutableList().apply {
                add(CommunicationItems.Contacts(mapList(CommunicationType.CONTACT, item)))
            }
        )
    }.flatMapCompletable { run { actionOnMainThread { viewState.bindState(it) } } }

    private fun observeState() {
        onSubscribe(state, viewState::bindState)
    }

    /**
     * Returns [] when any link in the chain is null; for example, a CONTACT request on an item
     * with no formComponents yields an empty list.
     */
    private fun mapList(type: CommunicationType, data: Item?): List<CommunicationItem> =
        when (type) {
            // ACTON rows take their url and type only from each child's first feature.
            CommunicationType.ACTON -> data?.items?.map {
                CommunicationItem(
                    it.guid,
                    it.title,
                    it.icon?.let { icon -> icon.mapToDataItemIcon() },
                    type,
                    it.features?.firstOrNull()?.settings?.url,
                    it.features?.firstOrNull()?.type
                )
            }
            // CONTACT rows come only from the first form component's attributes, with
            // componentValue in the slot that ACTON fills with a url.
            CommunicationType.CONTACT -> data?.formComponents?.firstOrNull()?.attributes?.map { component ->
                CommunicationItem(
                    component.guid,
                    component.title,
                    component.icon?.let { it.mapToDataItemIcon() },
                    type,
                    component.componentValue,
                    component.type
                )
            }
        } ?: emptyList()
}
