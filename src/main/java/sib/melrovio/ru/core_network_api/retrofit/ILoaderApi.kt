/*
 * Declares the token refresh as an RxJava Single; IRefreshApi maps the same endpoint to a plain
 * Retrofit Call.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.request.TokenPackage
import sib.melrovio.ru.mediator_models.request.TokenString

interface ILoaderApi {
    @POST("api/v4//Auth/refresh")
    fun refreshAuthToken(@Body token: TokenString): Single<ResponseData<TokenPackage>>
}
