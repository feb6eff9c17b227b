/*
 * Retrofit GET of Tenants/list, giving a Single of the raw HTTP response whose body is a
 * ResponseData of Item.
 */
package ru.melrovio.smp.feature_tenant.data.datasource.remote

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface TenantApi {

    @GET("Tenants/list")
    fun getTenants(): Single<Response<ResponseData<Item>>>
}
