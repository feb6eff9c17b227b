/*
 * Supplies the communication-service screen with its item data and reports service choices to
 * analytics. Loading goes through the viewer API taken from the inherited coreNetwork, and a
 * selection becomes a single FirebaseAnalyticsProvider event.
 */
package sib.melrovio.ru.feature_communication_service.data

import io.reactivex.Single
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class CommunicationServiceRepository : BaseItemListViewerRepository(), ICommunicationServiceRepository {

    /**
     * Only dataGuid and targetData shape the request: targetData is the URL handed to getFromUrl,
     * with an empty string substituted when it is null.
     */
    override fun loadFromServer(dataGuid: String, userGuid: String, pagingCounter: PagingCounter?, apiV2: Boolean?, targetData: String?): Single<ResponseData<Item>> {
        return coreNetwork
            .getFeatureApiImpl(IViewerApi::class.java)
            .getFromUrl(targetData ?: "", dataGuid)
    }

    /**
     * The event text embeds the GUID, e.g. "Choose new service:42" for serviceGuid 42, sent with
     * the fixed labels MESSAGE and SMP_SERVICE_EVENT.
     */
    override fun onServiceSelected(serviceGuid: String) {
        FirebaseAnalyticsProvider.notify(
            "Choose new service:$serviceGuid",
            "MESSAGE",
            "SMP_SERVICE_EVENT"
        )
    }
}
