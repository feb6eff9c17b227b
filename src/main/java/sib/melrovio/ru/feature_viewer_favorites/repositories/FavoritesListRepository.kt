/*
 * Fetches favorites from the favorites API and reshapes each response into a ResponseData that
 * carries one wrapper Item. Only dataGuid is used, as the wrapper's guid; userGuid, pagingCounter,
 * apiV2 and targetData are ignored.
 */
package sib.melrovio.ru.feature_viewer_favorites.repositories

import io.reactivex.Single
import io.realm.RealmList
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemRepository
import sib.melrovio.ru.core_network_api.retrofit.IFavoritesApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class FavoritesListRepository : BaseItemRepository(), IFavoritesListRepository {

    /**
     * List mode is on until it is set otherwise.
     */
    override var isListViewer = true

    override fun loadFromServer(dataGuid: String,userGuid: String, pagingCounter: PagingCounter?, apiV2: Boolean?, targetData: String?): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(IFavoritesApi::class.java).getFavoriteElements().map {
            Logger.log( "favorites from API notnull: $it, GOOD")
            // For example, three favorites from the API become one Item of type list:favorites
            // with guid dataGuid and those three as its items; success, error fields and
            // cartCounter pass through unchanged.
            if (it.data != null ) {
                // Wrap the favorites into a single list item
                ResponseData(it.success,it.errorCode,it.errorMessage, Item(guid = dataGuid,type ="list:favorites",items = RealmList<Item>().apply { addAll(it.data!!) }), it.cartCounter)
            } else {
                // Null data yields a response with status, errors and cart counter but no item.
                ResponseData(it.success,it.errorCode,it.errorMessage, cartCounter = it.cartCounter)
            }
        }
    }
}
