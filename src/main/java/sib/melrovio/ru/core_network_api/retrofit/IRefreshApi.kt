/*
 * Declares the token refresh as a Retrofit Call, which can be run synchronously with execute(),
 * unlike the Single in ILoaderApi.
 */
package sib.melrovio.ru.core_network_api.retrofit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.request.TokenPackage
import sib.melrovio.ru.mediator_models.request.TokenString

interface IRefreshApi {
    @POST("api/v4//Auth/refresh")
    fun refreshAuthToken(@Body token: TokenString): Call<ResponseData<TokenPackage>>
}
