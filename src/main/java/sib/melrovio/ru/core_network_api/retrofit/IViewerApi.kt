/*
 * Declares most of the Retrofit calls for browsing and editing content: banners, feedback,
 * elements, meetings and the cart counter, plus create, edit, cancel and delete calls on
 * caller-chosen paths. Paged reads take $skip and $limit queries, and their nullable arguments
 * default to null, so Retrofit leaves those queries out unless the caller sets them. The filtered
 * variants make paging required and add a $filter query. Calls whose path is the url argument
 * differ in encoding: with encoded = true slashes in url stay path separators, and with encoded =
 * false they are percent-encoded.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.CartCounter
import sib.melrovio.ru.mediator_models.item.Item

interface IViewerApi {
    @GET("api/v4/Banners")
    fun getBanner(): Single<ResponseData<Item>>

    @GET("api/v4/feedback/getCreateCommand")
    fun getCreateCommand(): Single<ResponseData<Item>>

    /**
     * An overload of the call above that adds the filial query; both hit the same path.
     */
    @GET("api/v4/feedback/getCreateCommand")
    fun getCreateCommand(@Query("filial") filial: String): Single<ResponseData<Item>>

    @GET("api/v4/feedback/getFeedBacks")
    fun getFeedbackList(@Query("\$skip") skip: Int? = null, @Query("\$limit") limit: Int? = null): Single<ResponseData<Item>>

    /**
     * Details are read with a POST that still pages by query, and both paging values are optional.
     */
    @POST("api/v4/feedback/details")
    fun getFeedbackDetails(@Query("id") guid: String, @Query("\$skip") skip: Int? = null, @Query("\$limit") limit: Int? = null): Single<ResponseData<Item>>

    /**
     * Reads one element's children by id with optional paging; the path ends in a slash, unlike
     * the root reads below.
     */
    @GET("api/v4/elements/")
    fun getData(
            @Query("id") guid: String,
            @Query("\$skip") skip: Int? = null,
            @Query("\$limit") limit: Int? = null
    ): Single<ResponseData<Item>>

    /**
     * Same element read with only the id and no paging, under a path with a doubled slash.
     */
    @GET("api/v4//elements/")
    fun getDataApiV2(@Query("id") guid: String): Single<ResponseData<Item>>

    /**
     * Both parts and parentGuid go to a path taken from url, and with encoded = true the caller's
     * slashes are kept.
     */
    @Multipart
    @POST("{url}")
    fun postCreatedElement(@Path("url", encoded = true) url: String, @Query("id") parentGuid: String, @Part multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>>

    /**
     * Mirrors postCreatedElement with PUT, so the same url and parts shape can send an edit.
     */
    @Multipart
    @PUT("{url}")
    fun putEditedElement(@Path("url", encoded = true) url: String, @Query("id") parentGuid: String, @Part multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>>

    /**
     * Returns an Observable rather than a Single, though Retrofit emits one response for each
     * call.
     */
    @GET("api/v4/SibMarket/CartCounter")
    fun getCartCounter(): Observable<ResponseData<CartCounter>>

    @GET("api/v4//meetings/")
    fun getMeetingData(
            @Query("id") guid: String,
            @Query("\$skip") skip: Int? = null,
            @Query("\$limit") limit: Int? = null
    ): Single<ResponseData<Item>>

    /**
     * Filtered form of the element read, with paging and filter all required.
     */
    @GET("api/v4//elements/")
    fun getFilteredData(
            @Query("id") guid: String,
            @Query("\$skip") skip: Int,
            @Query("\$limit") limit: Int,
            @Query("\$filter") filter: String
    ): Single<ResponseData<Item>>


    /**
     * Reads the top level with no id query; a call with no arguments asks for the server's default
     * page.
     */
    @GET("api/v4/elements")
    fun getRootItem(@Query("\$skip") skip: Int? = null, @Query("\$limit") limit: Int? = null): Single<ResponseData<Item>>

    @GET("api/v4/elements")
    fun getFilteredRootItem(
            @Query("\$skip") skip: Int,
            @Query("\$limit") limit: Int,
            @Query("\$filter") filter: String
    ): Single<ResponseData<Item>>

    /**
     * The whole path comes from url and is percent-encoded, and guid goes in a "service" request
     * header rather than in the query.
     */
    @GET("{url}")
    fun getFromUrl(@Path("url", encoded = false) url: String, @Header("service") guid: String): Single<ResponseData<Item>>

    /**
     * Posts to a caller-given path with the element id; the payload type is Unit, so only the
     * envelope is read.
     */
    @POST("{url}")
    fun cancelElement(
            @Path("url", encoded = false) url: String,
            @Query("id") guid: String
    ): Single<ResponseData<Unit>>

    /**
     * Deletes by id on a caller-given path; with encoded = true slashes in url are kept.
     */
    @DELETE("{url}")
    fun deleteElement(
            @Path("url", encoded = true) url: String,
            @Query("id") guid: String
    ): Single<ResponseData<Unit>>

    /**
     * Posts feedback as multipart parts to a caller-given path, with no id query.
     */
    @Multipart
    @POST("{url}")
    fun postFeedback(
            @Path("url", encoded = true) url: String,
            @Part multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>>
}
