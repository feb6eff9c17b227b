/*
 * Shared Item repository layer that keeps items in MemoryCache and Realm and provides the guid
 * binding used on server responses. setMemoryCachedData stores an item, then pushes the copy it
 * reads back to onNextCurrentDataChanged. Cache save and load pass isListViewer to RealmProvider,
 * so each subclass chooses list or single-item storage.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import io.reactivex.Completable
import io.reactivex.Single

import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

abstract class BaseItemRepository : BaseRepository<Item>() {
    /**
     * Set by subclasses: true for list viewers, false for single-item viewers.
     */
    abstract var isListViewer: Boolean

    // Assigns features and their payloads guids derived from the parent item guid and a running counter
    fun commandGuidBind(response: ResponseData<Item>): ResponseData<Item> {
        // Requires response.data to be non-null, or the !! throws. One counter runs across the
        // parent's features and then each child item's features, so no two generated guids repeat.
        // For example, parent "g" with two features, the second with a payload, gives g_f0, g_f1,
        // g_p2, and a child's first feature then gets g_f3.
        var i = 0
        response.data!!.features?.forEach { feature ->
            feature.guid = response.data!!.guid + "_f" + i++
            if (feature.payload != null) {
                feature.payload!!.guid = response.data!!.guid + "_p" + i++
            }
        }
        response.data!!.items?.forEach { item ->
            item.features?.forEach { feature ->
                feature.guid = response.data!!.guid + "_f" + i++
                if (feature.payload != null) {
                    feature.payload!!.guid = response.data!!.guid + "_p" + i++
                }
            }
        }
        return response
    }

    override fun getMemoryCachedData(guid: String): Item? {
        return MemoryCache.getItem(guid)
    }

    override fun wipeMemoryCachedItems(guid: String) {
        MemoryCache.wipeItem(guid)
    }

    override fun setMemoryCachedData(guid: String, data: Item) {
        MemoryCache.setItem(guid, data)

        // The item is read back rather than reusing data, so observers get what MemoryCache
        // returns; the !! assumes setItem made it retrievable under this guid.
        val loadResult = MemoryCache.getItem(guid)!!
        onNextCurrentDataChanged(loadResult)
    }

    override fun saveToCache(dataGuid: String, userGuid: String, data: Item): Completable {
        // The Realm write and the log run only when the Completable is subscribed, on the caller's
        // scheduler.
        return Completable.fromAction {
            RealmProvider.saveItemsToCache(
                userGuid = userGuid,
                isListViewer = isListViewer,
                dataGuid = dataGuid,
                data = data
            )
            Logger.log(data.guid)
        }
    }

    override fun loadFromCache(dataGuid: String, userGuid: String): Item? {
        return RealmProvider.loadItemsFromCache(
            userGuid = userGuid,
            isListViewer = isListViewer,
            dataGuid = dataGuid
        )
    }

    abstract override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>>
}
