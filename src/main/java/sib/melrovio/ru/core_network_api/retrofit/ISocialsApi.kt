/*
 * Declares the Retrofit calls for likes, dislikes and favorites, each keyed by an id query and
 * answering with a string payload.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData

interface ISocialsApi {
    @POST("api/v4//Likes/Like")
    fun postLike(@Query("id") guid: String): Observable<ResponseData<String>>

    /**
     * Removing a like is a POST to its own path, not a DELETE.
     */
    @POST("api/v4//Likes/Unset")
    fun deleteLike(@Query("id") guid: String): Observable<ResponseData<String>>

    @POST("api/v4//Likes/Dislike")
    fun postDislike(@Query("id") guid: String): Observable<ResponseData<String>>

    /**
     * Adding and removing a favorite share one path and differ only in POST versus DELETE; the
     * count parameter is sent as the id query.
     */
    @POST("api/v4//Favorites")
    fun postFavorite(@Query("id") count: String): Observable<ResponseData<String>>

    @DELETE("api/v4//Favorites")
    fun deleteFavorite(@Query("id") count: String): Observable<ResponseData<String>>
}
