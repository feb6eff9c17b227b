/*
 * Declares the Retrofit calls for comments on an element: reading them, deleting one by id, and
 * posting a new one.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.comment_model.Comment

interface ICommentsApi {
    @GET("api/v4//Comments")
    fun getComments(@Query("elementId") item_guid: String): Single<ResponseData<List<Comment>>>

    /**
     * Uses the same path as reading, told apart only by the DELETE method, and here the id query
     * names the comment itself.
     */
    @DELETE("api/v4//Comments")
    fun deleteComment(@Query("id") item_guid: String): Observable<ResponseData<String>>

    /**
     * Type and Text go in a form-encoded body while parentId and elementId stay in the query;
     * Retrofit leaves out a null parentId.
     */
    @FormUrlEncoded
    @POST("api/v4//Comments")
    fun postComment(@Query("parentId") parent_guid: String?, @Query("elementId") item_guid: String, @Field("Type") type: String, @Field("Text") text: String): Observable<ResponseData<Comment>>
}
