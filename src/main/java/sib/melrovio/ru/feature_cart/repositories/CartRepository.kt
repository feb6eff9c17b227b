/*
 * Fetches one page of cart items by asking the shared network layer for the cart API and passing
 * the paging offset and size.
 */
package sib.melrovio.ru.feature_cart.repositories

import io.reactivex.Single

import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.ICartApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class CartRepository : BaseItemListViewerRepository(), ICartRepository {

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {

        // pagingCounter is required here: the !! throws NullPointerException when it is null.
        return coreNetwork.getFeatureApiImpl(ICartApi::class.java)
            .getCartItems(pagingCounter!!.skip, pagingCounter.limit)
    }

}
