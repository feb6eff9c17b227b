/*
 * Fetches menu list data from the viewer API obtained through the inherited coreNetwork, covering
 * root-item paging, filtered search and banner loading for the base list repository and the banner
 * interface. Each call returns the API's Single unchanged, so subscribing to that Single is what
 * starts the request.
 */
package sib.melrovio.ru.feature_list_menu.repositories

import io.reactivex.Single
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class MenuListRepository : BaseItemListViewerRepository(), IMenuListRepository {

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // Only the paging counter is used: the GUIDs, apiV2 and targetData are ignored, and a null
        // counter throws NullPointerException here.
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getRootItem(
            skip = pagingCounter!!.skip,
            limit = pagingCounter.limit
        )
    }

    override fun loadSearchResult(
        dataGuid: String,
        userGuid: String,
        searchCounter: SearchPagingCounter
    ): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getFilteredRootItem(
            skip = searchCounter.pagingCounter.skip,
            limit = searchCounter.pagingCounter.limit,
            filter = searchCounter.filter
        )
    }

    override fun loadBanner(): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getBanner()
    }
}
