/*
 * Single-item variant of the Item repository. isListViewer false selects single-item Realm
 * storage, and loadFromServer picks a viewer endpoint, then binds command guids on successful
 * responses that have a body.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import io.reactivex.Single

import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

abstract class BaseItemViewerRepository : BaseItemRepository() {
    override var isListViewer: Boolean = false

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // apiV2 true takes precedence. Otherwise "meeting" and "IS_COMMON" select their own
        // endpoints, and any other targetData, including null, uses getData. userGuid and
        // pagingCounter are ignored.
        return if (apiV2 == true) {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getDataApiV2(dataGuid)
        } else if (targetData == "meeting") {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getMeetingData(dataGuid)
        } else if (targetData == "IS_COMMON") {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getFeedbackDetails(dataGuid)
        } else {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getData(dataGuid)
        }
            .map { data ->
                if (data.success && data.data != null) {
                    commandGuidBind(data)
                } else {
                    data
                }
            }
    }
}
