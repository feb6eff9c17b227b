/*
 * Main-screen repository that requests both its root item and the cart counter through the
 * IViewerApi implementation taken from coreNetwork, which is inherited from BaseItemRepository.
 */
package sib.melrovio.ru.feature_main_activity.repositories

import io.reactivex.Observable
import io.reactivex.Single
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemRepository
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.CartCounter
import sib.melrovio.ru.mediator_models.item.Item

class MainRepository : BaseItemRepository(), IMainRepository {
    override var isListViewer = true

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // The same root-item request is made whatever guids, paging counter, API flag or target
        // are passed in.
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getRootItem()
    }

    override fun getCartCounter(): Observable<ResponseData<CartCounter>> {
        // Returns the API Observable directly, so no caching or mapping happens in this
        // repository.
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getCartCounter()
    }
}
