/*
 * Retrofit declaration of the GET call that lists services, returned as a Single of the raw HTTP
 * response.
 */
package com.example.feature_service.data.remote

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface ServiceApi {

    /**
     * Wrapping the body in Response lets the repository check the HTTP status itself instead of
     * getting an error for non-2xx codes.
     */
    @GET("Multiservices/Services")
    fun getServices(): Single<Response<ResponseData<Item>>>
}
