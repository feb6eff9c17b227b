/*
 * Picks a server call by targetData and turns each answer into a single ResponseData<Item> stream.
 * The menu list is the viewer API's root item as returned. Favorites come as a plain list and are
 * wrapped in a made-up list item under the requested guid. Any other value loads one page of a
 * data item and puts the cached draft children ahead of the server children. Successful page
 * results then pass through commandGuidBind from the base repository.
 */
package sib.melrovio.ru.feature_viewer_image.repositories

import io.reactivex.Single
import io.realm.RealmList
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IFavoritesApi
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class ImageViewerRepository : BaseItemListViewerRepository(), IImageViewerRepository {

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // A null or unknown targetData falls through to the paged data branch.
        return when (targetData) {
            "MENU_LIST" ->
                coreNetwork.getFeatureCacheApiImpl(IViewerApi::class.java).getRootItem()
            "FAVORITE_LIST" ->
                coreNetwork.getFeatureCacheApiImpl(IFavoritesApi::class.java).getFavoriteElements()
                    .map {
                        Logger.log("favorites from API notnull: $it, GOOD")
                        if (it.data != null)
                            // The wrapper item takes dataGuid as its guid and list:favorites as
                            // its type, and the cart counter is carried over on both paths.
                            ResponseData(it.success, it.errorCode, it.errorMessage, Item(
                                guid = dataGuid,
                                type = "list:favorites",
                                items = RealmList<Item>().apply {
                                    addAll(it.data!!)
                                }
                            ),it.cartCounter)
                        else ResponseData(it.success, it.errorCode, it.errorMessage, cartCounter = it.cartCounter)
                    }
            else ->
                coreNetwork.getFeatureCacheApiImpl(IViewerApi::class.java).getData(
                    dataGuid,
                    skip = pagingCounter?.skip,
                    limit = pagingCounter?.limit
                ).map {
                    // Drafts come from the local cache for this data and user, keeping only
                    // children whose status is draft.
                    val item = loadDraftListItemFromCache(dataGuid, userGuid);
                    val draft = item?.items?.filter { it.status == "draft" };
                    return@map if (it.success && it.data != null) {
                        // With no drafts, the server item is bound as it came.
                        if (draft.isNullOrEmpty()) {
                            commandGuidBind(it)
                        } else {
                            // Example: two cached drafts and ten server children give twelve
                            // children, drafts first, and this list replaces the server item's
                            // children.
                            val list = RealmList<Item>()
                            list.addAll(draft);
                            list.addAll(it.data!!.items!!)
                            it.data!!.items = list;
                            commandGuidBind(it)
                        }
                    } else {
                        // Failed or empty responses skip the draft merge and the binding.
                        it
                    }
                }
        }
    }
}
