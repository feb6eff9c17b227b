/*
 * Declares one Retrofit call that reads the list of tenants.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Single

import retrofit2.http.GET

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.tenant.Tenant

interface ITenantsApi {
    @GET("api/v4//Tenants/list")
    fun getTenantsList(): Single<ResponseData<List<Tenant>>>
}
