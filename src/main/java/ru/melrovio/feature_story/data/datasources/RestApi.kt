/*
 * Retrofit contract for the story backend that fetches an element and marks it as viewed; both
 * calls pass the element id as the same query parameter.
 */
package ru.melrovio.feature_story.data.datasources

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface RestApi {

    @GET("elements/")
    fun getData(
        @Query("id") guid: String
    ): Single<Response<ResponseData<Item>>>

    @POST("elements/mark-as-viewed")
    fun markAsViewed(@Query("id") guid: String): Completable

}
