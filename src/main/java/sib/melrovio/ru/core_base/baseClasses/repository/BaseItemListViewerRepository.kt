/*
 * Loads list-style items for viewer screens. It picks a viewer endpoint from the apiV2 flag and
 * the targetData marker, and sends each successful response with a body through commandGuidBind so
 * that features get guids. Search fetches with skip, limit and filter from a SearchPagingCounter,
 * and the result's items are refilled into a RealmList. Cache reads merge the inherited cached
 * list with draft items from a separate per-user draft Realm, with drafts first. isListViewer true
 * routes the inherited cache save and load through the list variant.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import io.reactivex.Single
import io.realm.RealmList

import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_network_api.retrofit.ITransactionApi
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

abstract class BaseItemListViewerRepository : BaseItemRepository() {
    override var isListViewer: Boolean = true

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // apiV2 true wins over targetData, and a null apiV2 counts as false. Any targetData other
        // than the two markers, including null, falls back to getData. userGuid and pagingCounter
        // are not used here.
        return if (apiV2 == true) {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getDataApiV2(dataGuid)
        } else if (targetData == "IS_COMMON") {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getFeedbackList()
        } else if (targetData == "component:feedback:view") {
            coreNetwork.getFeatureApiImpl(IViewerApi::class.java).getCreateCommand()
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

    override fun loadSearchResult(
        dataGuid: String,
        userGuid: String,
        searchCounter: SearchPagingCounter
    ): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
            .getFilteredData(
                dataGuid,
                searchCounter.pagingCounter.skip,
                searchCounter.pagingCounter.limit,
                searchCounter.filter
            )
            .map { data ->
                if (data.success && data.data != null) {
                    // The returned items are copied into a fresh RealmList, and an absent list
                    // becomes an empty one, before guid binding runs.
                    val resultList = RealmList<Item>()
                    resultList.addAll(data.data?.items.orEmpty())
                    data.data?.items = resultList
                    commandGuidBind(data)
                } else {
                    data
                }
            }
    }

    override fun loadFromCache(dataGuid: String, userGuid: String): Item? {
        val loadedData = super.loadFromCache(dataGuid, userGuid)

        val draftItem = loadDraftListItemFromCache(dataGuid, userGuid)
        // Only entries whose status is exactly "draft" are merged. With no draft list, or no such
        // entries, the cached result, even null, is returned unchanged.
        val availableDrafts = draftItem?.items?.filter { it.status == "draft" }
        if (!availableDrafts.isNullOrEmpty()) {
            if (loadedData == null) {
                val realmList = RealmList<Item>()
                realmList.addAll(availableDrafts)
                // With nothing cached, the drafts alone become a new Item under the requested
                // guid.
                return Item(
                    guid = dataGuid,
                    items = realmList
                )
            } else {
                // Drafts go first, followed by the cached items
                val mergedList = ArrayList<Item>()
                mergedList.addAll(availableDrafts)
                if (loadedData.items == null) {
                    // A null item list is replaced by an empty RealmList so that the merged
                    // entries have a list to go into.
                    loadedData.items = RealmList()
                }
                if (!loadedData.items.isNullOrEmpty()) {
                    mergedList.addAll(loadedData.items.orEmpty())
                }
                // mergedList already holds the references, so clearing and refilling the same list
                // is safe to do here. For example, cached [a, b] and drafts [d] become [d, a, b].
                loadedData.items?.clear()
                loadedData.items?.addAll(mergedList)
            }
        }
        return loadedData
    }

    fun loadDraftListItemFromCache(dataGuid: String, userGuid: String): Item? {
        // The lookup key is the part of dataGuid before "_parent", so "abc_parent1" looks up
        // "abc", and a guid without "_parent" is used whole. copyFromRealm detaches the object
        // before use closes the realm, so the result stays readable afterwards.
        return RealmProvider.getDraftRealm(userGuid).use { realm ->
            realm.where(Item::class.java)
                .equalTo("guid", dataGuid.substringBefore("_parent"))
                .findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Posts an invitation creation through the transaction API and returns the response as it is,
     * without guid binding.
     */
    fun proceedInvitationRequest(
        url: String,
        elementId: String,
        groupId: String
    ): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(ITransactionApi::class.java).postCreateInvitation(
            url,
            elementId,
            groupId
        )
    }
}
