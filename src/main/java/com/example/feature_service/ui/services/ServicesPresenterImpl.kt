/*
 * Loads services through ServiceUseCase, keeps the last non-empty result in services, and shows
 * that list, an empty state or an error. Selection and non-empty search work only on that kept
 * list, so both do nothing before a load succeeds. Selection routes on the type of the service's
 * first feature, and every shown list is also mapped to data items for setList.
 */
package com.example.feature_service.ui.services

import com.example.feature_service.domain.ServiceUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.melrovio.smp.core.util.extension.performOnCpu
import ru.melrovio.smp.core.util.extension.performOnIO
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.DialogInfo
import sib.melrovio.ru.mediator_models.web.WebViewData

@InjectViewState
class ServicesPresenterImpl @Inject constructor(
    private val serviceUseCase: ServiceUseCase
) : ServicesPresenter() {

    /**
     * Replaced only by a non-empty load; search results never overwrite it, so each search filters
     * the full list, not the previous result.
     */
    private var services: Item? = null

    override fun getServices() {
        val disposable = serviceUseCase.getServices()
            .performOnIO()
            .subscribe({ items ->
                if (items.items.isNullOrEmpty())
                    // A null or empty list leaves the previously kept services unchanged.
                    viewState.showEmptyState()
                else {
                    services = items
                    // setList gets the mapped data items when that separate Single succeeds;
                    // showServices below does not wait for it.
                    mapItemToDataItem(items)
                    viewState.showServices(items)
                }
            }, {
                viewState.showError()
                it.printStackTrace()
            })

        addDisposable(disposable)
    }

    override fun onServiceSelect(currentTitle: String?, serviceGuid: String) {
        // Looks in the last loaded list, so a guid that is not there, or no list at all, gives
        // null and nothing opens.
        val service = services?.items?.find { it.guid == serviceGuid }
        val feature = service?.features?.firstOrNull()
        val url = feature?.settings?.url ?: ""

        val tittle = service?.title ?: ""
        // Nothing is opened when the service has no feature
        if (feature != null) {
            when (feature.type) {
                "command:form" -> {
                    viewState.navigateToCommunicationService(service)
                }
                "command:listView" -> {
                    viewState.navigateToMenu(currentTitle.orEmpty())
                }
                else -> {
                    // Only the first layout setting is checked: true when its type equals
                    // IS_NEED_VPN.value, false when it differs or there are no settings.
                    val isNeedVpn = service?.layoutSettings?.firstOrNull()?.let {
                        LayoutSettingTypes.IS_NEED_VPN.value == it.type
                    } ?: false
                    val dialogInfo = DialogInfo(
                        tittle = service?.layoutSettings?.firstOrNull()?.alert?.title ?: "",
                        text = service?.layoutSettings?.firstOrNull()?.alert?.text ?: ""
                    )
                    openVebView(
                        webViewData = WebViewData(
                            url = url,
                            screenTittle = tittle,
                            isNeedVpn = isNeedVpn,
                            dialogInfo = dialogInfo
                        ),
                        serviceGuid = serviceGuid
                    )
                }
            }
        }
    }

    private fun openVebView(webViewData: WebViewData, serviceGuid: String) {
        // Reports the selected guid to the use case before navigating.
        serviceUseCase.onServiceSelected(serviceGuid)
        viewState.navigateToServiceWebView(webViewData)
    }

    override fun searchService(searchData: String) {
        // Emptiness is tested before trimming, so "  " trims to an empty needle that every
        // non-null title contains, and all titled services are shown.
        if (searchData.isNotEmpty()) {
            services?.let {
                // Filters the loaded services by title on the CPU scheduler
                val disposable = Single.just(Item())
                    .performOnCpu { filteredSearchData ->
                        filteredSearchData.apply {
                            items?.addAll(
                                it.items
                                    ?.filter { it.title?.contains(searchData.trim(), true) ?: false }
                                    ?: emptyList()
                            )
                        }
                    }
                    .subscribe {
                        if (it.items.isNullOrEmpty()) {
                            viewState.showEmptyState()
                        } else {
                            mapItemToDataItem(it)
                            viewState.showServices(it)
                        }
                    }
                addDisposable(disposable)
            }
        } else {
            // Clearing the search reloads from the use case rather than reusing the kept list.
            getServices()
        }
    }

    private fun mapItemToDataItem(services: Item) {
        addDisposable(
            Single.just(services)
                .performOnCpu { it.items?.map { it.mapToDataItem() } ?: emptyList() }
                .subscribeBy(onSuccess = viewState::setList)
        )
    }
}
