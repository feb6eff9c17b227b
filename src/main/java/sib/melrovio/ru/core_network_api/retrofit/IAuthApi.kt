/*
 * Declares the Retrofit calls for signing in: one exchanges credentials for a token package, the
 * other asks the server to issue a sign-in code.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.request.AuthCredentials
import sib.melrovio.ru.mediator_models.request.TokenPackage

interface IAuthApi {
    @POST("api/v4//Auth/login")
    fun getAuthToken(@Body credentials: AuthCredentials): Observable<ResponseData<TokenPackage>>

    /**
     * The email goes in the query string as "requester", not in a body, and the reply's payload is
     * a plain string.
     */
    @POST("api/v4//Auth/request")
    fun requestAuthCode(@Query("requester") email: String): Observable<ResponseData<String>>
}
