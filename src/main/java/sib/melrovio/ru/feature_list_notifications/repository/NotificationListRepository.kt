/*
 * Supplies notification items to the shared list viewer by implementing its two loading hooks
 * against the notifications API, and adds a call to mark notifications as read. Both loads return
 * a Single of ResponseData<Item>. The plain load ignores the data, user, apiV2 and target
 * arguments and sends only paging. The search sends the data guid, the paging and the filter.
 */
package sib.melrovio.ru.feature_list_notifications.repository

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.INotificationsApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class NotificationListRepository : BaseItemListViewerRepository(), INotificationListRepository {
    override fun loadFromServer(
        dataGuid: String,
        userGuid: String,
        pagingCounter: PagingCounter?,
        apiV2: Boolean?,
        targetData: String?
    ): Single<ResponseData<Item>> {
        // With no pagingCounter, both skip and limit are passed as null.
        return coreNetwork.getFeatureApiImpl(INotificationsApi::class.java)
            .getNotificationItem(pagingCounter?.skip, pagingCounter?.limit)
    }

    override fun loadSearchResult(
        dataGuid: String,
        userGuid: String,
        searchCounter: SearchPagingCounter
    ): Single<ResponseData<Item>> {
        return coreNetwork.getFeatureApiImpl(INotificationsApi::class.java)
            .getFilteredNotificationItem(
                dataGuid,
                searchCounter.pagingCounter.skip,
                searchCounter.pagingCounter.limit,
                searchCounter.filter,
            )
    }

    /**
     * Sends the given multipart parts as they are; the Completable only signals success or error.
     */
    fun markNotificationsAsRead(notificationsList: MutableList<MultipartBody.Part>): Completable =
        coreNetwork.getFeatureApiImpl(INotificationsApi::class.java)
            .markNotificationsAsRead(notificationsList)
}
