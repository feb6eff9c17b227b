/*
 * Declares the Retrofit endpoints for the user feature as RxJava Single calls: requesting an
 * emailed code, logging in with credentials, refreshing tokens and fetching the profile. Login
 * emits the parsed body directly, while the other calls wrap it in a Retrofit Response, so callers
 * can check the HTTP status before reading the body.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.melrovio.smp.core.data.remote.dto.BaseResponse
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.AuthCredentials
import sib.melrovio.ru.mediator_models.request.TokenPackage
import sib.melrovio.ru.mediator_models.request.TokenString

interface UserApi {

    /**
     * Получение пользователем кода подтверждения на почту
     */
    @POST("Auth/request")
    fun requestAuthCode(
        @Query("requester") email: String
    ): Single<Response<BaseResponse>>

    /**
     * Вход пользователя в приложение
     */
    @POST("Auth/login")
    fun getAuthToken(
        @Body credentials: AuthCredentials
    ): Single<ResponseData<TokenPackage>>

    /**
     * Обновление токенов пользователя
     */
    @POST(REFRESH_URL_PART)
    fun refreshTokens(@Body token: TokenString): Single<Response<ResponseData<TokenPackage>>>

    /**
     * Получение информации о пользователе
     */
    @GET("Profile/")
    fun getUser(): Single<Response<ResponseData<Item>>>

    companion object {
        // This is a const val because annotation arguments must be compile-time constants;
        // refreshTokens uses it, and other code can reuse the same path string.
        const val REFRESH_URL_PART = "Auth/refresh"
    }
}
