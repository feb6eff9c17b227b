/*
 * Supplies comment lists for an item from three sources: a memory cache keyed by guid, a
 * RealmProvider store keyed by user and item guid, and the comments API. It overrides hooks that
 * BaseRepository calls to fill and read those sources. Writing to the memory cache also publishes
 * the new list through onNextCurrentDataChanged. Posting and deleting comments go straight to the
 * API and touch neither cache.
 */
package sib.melrovio.ru.feature_viewer_comments.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseRepository
import sib.melrovio.ru.core_network_api.retrofit.ICommentsApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.comment_model.Comment

class CommentsRepository : BaseRepository<List<Comment>>(), ICommentsRepository {
    override fun getMemoryCachedData(guid: String): List<Comment>? {
        return MemoryCache.getListComment(guid)
    }

    override fun setMemoryCachedData(guid: String, data: List<Comment>) {
        // The memory cache is filled before the change is published.
        MemoryCache.setListComment(guid, data)
        onNextCurrentDataChanged(data)
    }

    override fun saveToCache(dataGuid: String, userGuid: String, data: List<Comment>): Completable {
        // The save is deferred until the Completable is subscribed, and an empty list is skipped,
        // so an empty result never reaches RealmProvider.
        return Completable.fromAction {
            if (!data.isNullOrEmpty()) {
                RealmProvider.saveCommentsToCache(userGuid, dataGuid, data)
            }
        }
    }

    override fun loadFromCache(dataGuid: String, userGuid: String): List<Comment>? {
        val comments = RealmProvider.loadCommentsFromCache(userGuid, dataGuid)
        Logger.log("comments $comments")
        return comments
    }

    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?,
    ): Single<ResponseData<List<Comment>>> {
        // Only dataGuid reaches the API. The paging counter, apiV2 flag, target data and user guid
        // are not passed on, so every page request asks for the same item's comments.
        return coreNetwork.getFeatureApiImpl(ICommentsApi::class.java).getComments(dataGuid)

    }

    fun postComment(answerToGuid: String?, itemGuid: String, type: String, message: String)
        : Observable<ResponseData<Comment>> {
        return coreNetwork.getFeatureApiImpl(ICommentsApi::class.java)
            .postComment(answerToGuid, itemGuid, type, message)
    }

    fun deleteComment(guid: String): Observable<ResponseData<String>> {
        return coreNetwork.getFeatureApiImpl(ICommentsApi::class.java).deleteComment(guid)
    }
}
