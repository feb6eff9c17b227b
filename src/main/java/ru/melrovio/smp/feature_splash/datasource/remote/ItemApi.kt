/*
 * Retrofit endpoint fetching a single item by its identifier.
 */
package ru.melrovio.smp.feature_splash.datasource.remote

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface ItemApi {

    /**
     * Sends guid as the id query parameter, so guid abc requests elements/?id=abc relative to the
     * Retrofit base URL.
     */
    @GET("elements/")
    fun getItem(@Query("id") guid: String): Single<ResponseData<Item>>


}
