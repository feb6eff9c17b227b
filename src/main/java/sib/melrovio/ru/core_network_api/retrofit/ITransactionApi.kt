/*
 * Declares the Retrofit calls for transactions on caller-chosen paths: a purchase, creating an
 * invitation, and creating a user event from a profile.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.DataCartCost
import sib.melrovio.ru.mediator_models.item.Item

interface ITransactionApi {

    /**
     * The whole path comes from url, percent-encoded because encoded = false; a null guid or
     * amount leaves that query out, and the reply carries cart costs.
     */
    @POST("{url}")
    fun postBuyTransaction(@Path("url", encoded = false) url: String?, @Query("id") guid: String?, @Query("amount") amount: Double?): Observable<ResponseData<DataCartCost>>

    /**
     * Here url is placed after the fixed prefix and percent-encoded, so it has to be a single
     * segment; elementId and groupId are both required.
     */
    @POST("api/v4//{url}")
    fun postCreateInvitation(@Path("url", encoded = false) url: String, @Query("elementId") elementId: String, @Query("groupId") groupId: String): Single<ResponseData<Item>>

    /**
     * With encoded = true slashes in url stay path separators; the parts form the multipart body
     * and userName goes in the query.
     */
    @Multipart
    @POST("api/v4//{url}")
    fun postCreatedUserEventFromProfile(@Path("url", encoded = true) url: String, @Query("userName") userName: String, @Part multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>>
}
