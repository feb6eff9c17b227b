/*
 * Declares the Retrofit calls for notifications: paged reading, filtered paged reading, and
 * marking a batch as read.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface INotificationsApi {

    /**
     * Both paging values default to null, and Retrofit leaves out null query parameters, so a call
     * with no arguments sends no paging.
     */
    @GET("api/v4//notifications")
    fun getNotificationItem(
            @Query("\$skip") skip: Int? = null,
            @Query("\$limit") limit: Int? = null
    ): Single<ResponseData<Item>>

    /**
     * Same path as the unfiltered call, but every parameter is required and the id and $filter
     * queries are added.
     */
    @GET("api/v4//notifications")
    fun getFilteredNotificationItem(
            @Query("id") guid: String,
            @Query("\$skip") skip: Int,
            @Query("\$limit") limit: Int,
            @Query("\$filter") filter: String
    ): Single<ResponseData<Item>>

    /**
     * A Completable gives only success or failure, so any response body is discarded.
     */
    @Multipart
    @POST("api/v4//notifications/markAsRead")
    fun markNotificationsAsRead(@Part notificationsList: MutableList<MultipartBody.Part>): Completable
}
