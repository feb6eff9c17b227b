/*
 * Sends each request and inspects the errorCode in the JSON envelope rather than the HTTP status.
 * On 401 it refreshes the token once under a shared lock, then retries. Other responses are
 * rebuilt so that the cartcounter header value lands in the body. getResponseData parses a
 * buffered clone, so bodies stay readable afterwards. When a refresh fails, the tokens are
 * cleared, an analytics event is sent, navigation moves to the unauthorized-user route and the
 * original request is sent again.
 */
package sib.melrovio.ru.core_network.interceptor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Headers.Companion.headersOf
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.feature_analytics.Analytics
import ru.melrovio.smp.feature_analytics.service.AnalyticsBaseParamNames
import ru.melrovio.smp.feature_user.analytics.AnalyticsEvents
import ru.melrovio.smp.feature_user.data.datasource.remote.dto.RefreshTokenRequestDto
import ru.melrovio.smp.feature_user.data.datasource.remote.dto.ResponseDto
import ru.melrovio.smp.feature_user.data.datasource.remote.dto.TokenPackageDto
import ru.melrovio.smp.feature_user.data.datasource.remote.dto.mapToTokenPackage
import ru.melrovio.smp.feature_user.di.FeatureUserComponent
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.request.TokenPackage
import timber.log.Timber
import java.io.IOException

class RefreshTokenInterceptor : Interceptor {

    /**
     * All token reads here go through its userRepository, built on first use.
     */
    private val authComponent: FeatureUserComponent by lazy { FeatureUserComponent.build() }

    private companion object {
        /**
         * Lives in the companion, so one lock serializes token refreshes across every instance and
         * thread.
         */
        val refreshLock = Any()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Captured before the call so the 401 handler can tell whether another request replaced
        // the token while this one was in flight.
        val tokenBeforeRequest = authComponent.userRepository().getTokenPackageSync()?.accessToken?.token
        //ПРОВЕРКА РЕЗУЛЬТАТА ПРИШЕДШЕГО ЗАПРОСА: ЕСЛИ ВСЁ ОК, ТО РЕЗУЛЬТАТ ВОЗВРАЩАЕТСЯ В ПЕРВИЧНЫЙ ВЫЗОВ ЗАПРОСА
        val initResponse = chain.proceed(chain.request())
        val responseData = getResponseData(initResponse)

        Timber.e("RESPONSE CODE = ${initResponse.code}")
        Timber.e("RESPONSE ERROR CODE = ${responseData?.errorCode}")

        // A null responseData also takes this branch, so unparsable bodies and non-401 errors go
        // back to the caller.
        if (responseData?.errorCode != 401L) /*НЕТ ошибки 401, запрос проходит нормально, но нужно собирать корзину*/ {
            return preparingResponse(initResponse, responseData)
        }

        //ЕСТЬ ОШИБКА 401

        initResponse.close()
        // Only one thread refreshes at a time. The others wait here and then find that the stored
        // token has changed.
        synchronized(refreshLock) {
            // Another request refreshed the tokens meanwhile: retry with the stored one instead of
            // spending the refresh token again.
            val storedToken = authComponent.userRepository().getTokenPackageSync()?.accessToken?.token
            if (storedToken != null && storedToken != tokenBeforeRequest) {
                return retryRequestWithNewToken(chain)
            }
            //ОБНОВЛЯЕМ ТОКЕНЫ
            val tokenPackageResponse = getTokenPackageResponse(chain)

            when {
                // The refresh counts as failed when no refresh request could be built (null) or
                // when the refresh endpoint itself answered with errorCode 401.
                tokenPackageResponse == null || (tokenPackageResponse.let { getResponseData(it) }?.errorCode == 401L) -> {
                    //УВЕДОМЛЕНИЕ ПО ПОВОДУ ТОГО, ЧТО ТОКЕН НЕ ОБНОВЛЁН, НАПРАВЛЯЕМ НА ОКНО АВТОРИЗАЦИИ (ТОКЕНЫ ДОЛЖНЫ ОБНУЛИТЬСЯ)
                    //ВОЗВРАЩАЕМСЯ К ПЕРВИЧНОМУ ЗАПРОСУ (указывая на проблемы с авторизацией)
                    firebaseBadMessageAndGoToStart(initResponse, tokenPackageResponse)
                    return chain.proceed(chain.request())
                }
                else -> {
                    // Reads the real body, which is still intact because getResponseData parsed
                    // only a clone. A parse error yields an empty TokenPackage.
                    val tokenPackage = tokenPackageResponse.let { parseTokenPackage(it) }
                    // Both tokens must be present. An empty package from a failed parse also lands
                    // here.
                    if (tokenPackage.accessToken?.token == null || tokenPackage.refreshToken?.token == null) {
                        // ПРЕДУПРЕЖДЕНИЕ, ЧТО НОВЫЙ ТОКЕН ОБНОВИТЬ НЕ ВЫШЛО (ТОКЕНЫ ДОЛЖНЫ ОБНУЛИТЬСЯ)

                        //ВОЗВРАЩАЕМСЯ К ПЕРВИЧНОМУ ЗАПРОСУ (указывая на проблемы с авторизацией)
                        firebaseBadMessageAndGoToStart(initResponse, tokenPackageResponse)
                        return chain.proceed(chain.request())
                    }
                    //ВЫПОЛНЯЕМ ПОВТОРНЫЙ ЗАПРОС СО СВЕЖИМИ ТОКЕНАМИ
                    firebaseGoodMessageAndRefresh(initResponse, tokenPackage)
                    // Reads the token back from userRepository, not from tokenPackage, so it
                    // relies on the save made just above.
                    return retryRequestWithNewToken(chain)
                }
            }
        }
    }

    /**
     * Returns initResponse unless the envelope carries a cartCounter. In that case the body is
     * replaced by the re-serialized ResponseData, which includes the header's count, and the
     * original content type is kept.
     */
    private fun preparingResponse(initResponse: okhttp3.Response, responseData: ResponseData<*>?): okhttp3.Response{
        var preparedResponse: okhttp3.Response? = null
        val cartCounter = responseData?.cartCounter
        if (cartCounter != null) {
            cartCounter.toInt()
            try {
                val contentType = initResponse.body?.contentType()
                val jsonResult = Gson().toJson(responseData)
                val body = jsonResult.toResponseBody(contentType)
                preparedResponse =
                    initResponse.newBuilder()
                        .body(body)
                        .build()
            } catch (ex: Exception) {
                preparedResponse = initResponse
            }

        }

        preparedResponse = preparedResponse ?: initResponse
        return preparedResponse
    }

    /**
     * Rebuilds the current request with the stored access token, replacing any earlier
     * Authorization header. With no stored token the request is sent unchanged.
     */
    private fun retryRequestWithNewToken(chain: Interceptor.Chain): okhttp3.Response {
        var retryRequest = chain.request()

        authComponent.userRepository().getTokenPackageSync()?.accessToken?.token?.let {
            retryRequest = retryRequest.newBuilder()
                .header("Authorization", "Bearer $it")
                .build()
        }
        return chain.proceed(retryRequest)
    }

    /**
     * Returns null when no refresh token is stored: the non-null assertion throws, the catch
     * returns, and the caller treats this as a failed refresh.
     */
    private fun getTokenPackageResponse(chain: Interceptor.Chain): okhttp3.Response? {
        // POST request to the refresh token service
        val tokenRequestJson =
            try {
                Gson().toJson(
                    RefreshTokenRequestDto(
                        authComponent.userRepository().getTokenPackageSync()?.refreshToken?.token!!,
                        authComponent.userRepository().getFcmToken()
                    )
                )
            } catch (ex: Exception) {
                //значит рефрешть токена не существует, сразу выбиваем из приложения обнуляя токен в обновлении результата
                return null
            }

        val postBody =
            tokenRequestJson.toRequestBody(tokenRequestJson.toMediaTypeOrNull())

        // Copies the current request, then sets the URL to the Retrofit base URL plus
        // "Auth/refresh" (a base ending in "api/" gives "api/Auth/refresh"). headers() replaces
        // the whole header set with Content-Type alone.
        val refreshTokenRequest = chain.request()
            .newBuilder()
            .url(
                Core.coreDependency.retrofit().baseUrl().toString() + "Auth/refresh"
            )
            .post(postBody)
            .headers(
                headersOf(
                    "Content-Type",
                    "application/json"
                )
            )
            .build()

        val refreshResponse = chain.proceed(refreshTokenRequest)
        val refreshResponseData = getResponseData(refreshResponse)
        Timber.e("REFRESH RESPONSE CODE = ${refreshResponseData?.errorCode}\n")

        return refreshResponse
    }

    private fun parseTokenPackage(refreshResponse: okhttp3.Response): TokenPackage {
        var tokenPackage = TokenPackage()

        refreshResponse.body?.let {
            try {
                val str = it.string()

                val tokenPackageTypeToken =
                    object : TypeToken<ResponseDto<TokenPackageDto>>() {}.type
                // Expects the envelope to wrap a TokenPackageDto. Bad JSON or a mismatched shape
                // is logged, and the empty TokenPackage created above is returned.
                val tokenPackageResponse: ResponseDto<TokenPackageDto> = Gson().fromJson(
                    str,
                    tokenPackageTypeToken
                )

                tokenPackage = tokenPackageResponse.mapToTokenPackage()
            } catch (ex: Exception) {
                Timber.e("Can't get tokens from JSON")
                Timber.e(ex)
            }
        }
        return tokenPackage
    }

    /**
     * Reports a failed refresh, then logs the user out. The analytics message is a comma-joined
     * line of BAD, the user email, the last URL path segment, the refresh status code and message
     * (or NULL placeholders), and the last 10 characters of the old token.
     */
    private fun firebaseBadMessageAndGoToStart(initResponse: okhttp3.Response, responseData: okhttp3.Response?) {
        var code = "CODE: NULL"
        var message = "MESSAGE: NULL"
        if (responseData != null){
            code = responseData.code.toString()
            message = responseData.message
        }
        Analytics.sendEvent(
            AnalyticsEvents.TOKEN_EVENT.value, mapOf(
                AnalyticsBaseParamNames.PARAM_MESSAGE.value to "BAD," +
                        "${authComponent.userSharedPrefsRepository().getUserEmail()}," +
                        "${initResponse.request.url.toString().substringAfterLast("/")}," +
                        "${code}," +
                        "${message}," +
                        "Old=${authComponent.userRepository().getTokenPackageSync()?.accessToken?.token?.takeLast(10)}"
            )
        )
        Timber.e("Token not refreshed, moving to auth")
        //ЧИСТИМ ТОКЕНЫ И НАПРАВЛЯЕМ НА ЭКРАН АВТОРИЗАЦИИ
        AuthProvider.setCurrentToken(null)
        // The old token for the event above is read before this line clears the stored package.
        authComponent.userRepository().refreshLocalTokenPackageSync(null)
        Core.coreDependency.navigation().navigate("NAVIGATION_USER_NOT_AUTHORIZED_USER")
    }

    /**
     * Saves the new package through dataBridging, then reports GOOD with the email, the last URL
     * segment and the last 10 characters of the token read back from userRepository.
     */
    private fun firebaseGoodMessageAndRefresh(initResponse: okhttp3.Response, tokenPackage: TokenPackage) {
        Core.coreDependency.dataBridging().saveToken(tokenPackage)
        Analytics.sendEvent(AnalyticsEvents.TOKEN_EVENT.value, mapOf(
            AnalyticsBaseParamNames.PARAM_MESSAGE.value to "GOOD," +
                    "${authComponent.userSharedPrefsRepository().getUserEmail()}," +
                    "${initResponse.request.url.toString().substringAfterLast("/")}," +
                    "New= \"Bearer ${authComponent.userRepository().getTokenPackageSync()?.accessToken?.token?.takeLast(10)}")
        )
        Timber.e("Token refreshed, retrying last request")
    }

    /**
     * Returns null for a null response, a missing or empty body, or JSON that does not match
     * ResponseData. cartCounter comes from the cartcounter header and is null when the header is
     * absent or not an integer.
     */
    private fun getResponseData(response: okhttp3.Response?): ResponseData<*>?{
        val source: BufferedSource? = response?.body?.source()
        // Buffers the whole body in memory and parses a clone, which leaves the original buffer
        // unread for later consumers.
        source?.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer: Buffer? = source?.buffer

        return try {
            Gson().fromJson(
                buffer?.clone()?.let { it.asResponseBody().string() },
                ResponseData::class.java
            ).copy(cartCounter = try {response?.headers?.get("cartcounter")?.toInt()} catch (ex: Exception){null})
        } catch (ex: Exception) {
            null
        }
    }
}
