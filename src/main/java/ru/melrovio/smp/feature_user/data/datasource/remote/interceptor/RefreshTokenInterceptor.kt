/*
 * Handles expired sessions for OkHttp calls, judged by the JSON body's errorCode and not by the
 * HTTP status. When a response carries errorCode 401, the interceptor takes a process-wide lock
 * and does one of three things. If another thread has already stored a newer token, it simply
 * retries. Otherwise it posts the refresh token to Auth/refresh, saves the returned package and
 * retries with a Bearer header. If the refresh fails, it clears the stored tokens and navigates
 * away. Token state lives in the user repository, which all these paths read after each write.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.interceptor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Headers.Companion.headersOf
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.asResponseBody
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

internal class RefreshTokenInterceptor : Interceptor {
    /**
     * Built lazily on the first intercept, so the component is not created when the interceptor
     * itself is constructed.
     */
    private val authComponent: FeatureUserComponent by lazy { FeatureUserComponent.build() }

    private companion object {
        /**
         * Held in the companion, so every instance shares it and at most one refresh runs at a
         * time in the process.
         */
        val refreshLock = Any()
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Captured before the call so that, after waiting on the lock, the code can tell whether
        // another thread refreshed while this request was in flight.
        val tokenBeforeRequest = authComponent.userRepository().getTokenPackageSync()?.accessToken?.token
        val response = chain.proceed(chain.request())
        val responseData = getResponseData(response)
        Timber.e("RESPONSE CODE = ${response.code}")
        Timber.e("RESPONSE ERROR CODE = ${responseData?.errorCode}")
        // A response whose body is not JSON gives a null responseData, so it is returned untouched
        // even if its HTTP code is 401.
        if (responseData?.errorCode == 401L) {
            response.close()
            synchronized(refreshLock) {
                val storedToken = authComponent.userRepository().getTokenPackageSync()?.accessToken?.token
                // Example: this request went out with token A, and another thread refreshed to B
                // while this one waited for the lock. The stored B differs from A, so the request
                // is retried with B and no second refresh call is made.
                if (storedToken != null && storedToken != tokenBeforeRequest) {
                    return retryRequestWithNewToken(
                        chain = chain
                    )
                }
                // Sent through chain.proceed, so the refresh request also passes through every
                // interceptor after this one.
                val tokenResponse = getTokenPackageResponse(chain)
                val tokenResponseData = tokenResponse?.let { getResponseData(it) }
                // A null response means the refresh request could not be built (see
                // getTokenPackageResponse). A server errorCode of 401 means the refresh token was
                // rejected.
                if (tokenResponse == null || (tokenResponseData != null && tokenResponseData.errorCode == 401L)) {
                    firebaseBadMessageAndGoToStart(
                        initResponse = response,
                        proceededResponse = tokenResponse
                    )
                    // Tokens are cleared by now, and the original request is proceeded again as it
                    // stands.
                    return chain.proceed(chain.request())
                } else {
                    val tokenPack = parseTokenPackage(tokenResponse)
                    // Both tokens must be present. A body that fails to parse yields an empty
                    // TokenPackage, so it also lands in this branch.
                    if (tokenPack.accessToken?.token == null || tokenPack.refreshToken?.token == null) {
                        firebaseBadMessageAndGoToStart(
                            initResponse = response,
                            proceededResponse = tokenResponse
                        )
                        return chain.proceed(chain.request())
                    } else {
                        // The token is saved before the retry, which reads the access token back
                        // from the user repository.
                        firebaseGoodMessageAndRefresh(
                            response = response,
                            tokenPack = tokenPack
                        )
                        return retryRequestWithNewToken(
                            chain = chain
                        )
                    }
                }
            }
        } else {
            return response
        }
    }

    /**
     * The Authorization header is replaced only when a token is stored. Otherwise the request is
     * resent unchanged.
     */
    private fun retryRequestWithNewToken(chain: Interceptor.Chain): okhttp3.Response {
        var newRequest = chain.request()
        val newTokenString = authComponent.userRepository().getTokenPackageSync()?.accessToken?.token
        if (newTokenString != null) {
            newRequest =
                newRequest.newBuilder().header("Authorization", "Bearer $newTokenString").build()
        }
        return chain.proceed(newRequest)
    }


    private fun getTokenPackageResponse(chain: Interceptor.Chain): okhttp3.Response? {
        // A missing refresh token makes the !! throw. The catch turns this into null, which the
        // caller handles as a failed refresh.
        val requestString = try {
            val gson = Gson()
            val refreshToken =
                authComponent.userRepository().getTokenPackageSync()?.refreshToken?.token
            val fcmToken = authComponent.userRepository().getFcmToken()
            gson.toJson(RefreshTokenRequestDto(token = refreshToken!!, deviceToken = fcmToken))
        } catch (ex: Exception) {
            return null
        }
        val body =
            requestString.toRequestBody(
                requestString.toMediaTypeOrNull()
            )
        // The URL becomes the Retrofit base URL plus Auth/refresh. headers() replaces every
        // original header with the single Content-Type, so no Authorization header is sent.
        val request = chain.request().newBuilder().url(
            Core.coreDependency.retrofit().baseUrl().toString() + "Auth/refresh"
        ).post(body = body)
            .headers(headersOf("Content-Type", "application/json")).build()
        val response = chain.proceed(request)
        // Reading the error code here leaves the body readable for parseTokenPackage, because
        // getResponseData works on a copy.
        val responseData = getResponseData(response)
        Timber.e("REFRESH RESPONSE CODE = ${responseData?.errorCode}\n")
        return response
    }

    /**
     * A missing body or any parse exception gives an empty TokenPackage rather than an error.
     */
    private fun parseTokenPackage(refreshResponse: okhttp3.Response): TokenPackage {
        refreshResponse.body?.let {
            try {
                val responseStr = it.string()
                val type = object : TypeToken<ResponseDto<TokenPackageDto>>() {}.type
                return Gson().fromJson<ResponseDto<TokenPackageDto>>(responseStr, type)
                    .mapToTokenPackage()
            } catch (ex: Exception) {
                Timber.e("Can't get tokens from JSON")
                Timber.e(ex)
                return TokenPackage()
            }
        }
        return TokenPackage()
    }

    private fun firebaseBadMessageAndGoToStart(
        initResponse: okhttp3.Response,
        proceededResponse: okhttp3.Response?
    ) {
        // These placeholders are used when the refresh call never produced a response.
        var code = "CODE: NULL"
        var message = "MESSAGE: NULL"
        if (proceededResponse != null) {
            code = proceededResponse.code.toString()
            message = proceededResponse.message
        }
        // The message is comma-separated: BAD, the user email, the last URL path segment, the
        // refresh code and message, and the last 10 characters of the current access token.
        Analytics.sendEvent(
            eventName = AnalyticsEvents.TOKEN_EVENT.value,
            params = mapOf(
                AnalyticsBaseParamNames.PARAM_MESSAGE.value to "BAD," +
                        "${authComponent.userSharedPrefsRepository().getUserEmail()}," +
                        "${initResponse.request.url.toString().substringAfterLast("/")}," +
                        "$code," +
                        "$message" +
                        ",Old=" + authComponent.userRepository().getTokenPackageSync()?.accessToken?.token?.takeLast(
                    10
                )
            )
        )
        Timber.e("Token not refreshed, moving to auth")
        // Both the in-memory token and the stored package are cleared before navigating, so later
        // calls carry no token.
        AuthProvider.setCurrentToken(null)
        authComponent.userRepository().refreshLocalTokenPackageSync(null)
        Core.coreDependency.navigation().navigate("NAVIGATION_USER_NOT_AUTHORIZED_USER")
    }

    private fun firebaseGoodMessageAndRefresh(response: okhttp3.Response, tokenPack: TokenPackage) {
        Core.coreDependency.dataBridging().saveToken(tokenPack)
        // The logged token is read after saveToken, so it shows the tail of whatever the
        // repository holds after the save.
        Analytics.sendEvent(
            eventName = AnalyticsEvents.TOKEN_EVENT.value,
            params = mapOf(
                AnalyticsBaseParamNames.PARAM_MESSAGE.value to "GOOD," +
                        "${authComponent.userSharedPrefsRepository().getUserEmail()}," +
                        response.request.url.toString().substringAfterLast("/") +
                        ",New= \"Bearer ${
                            authComponent.userRepository().getTokenPackageSync()?.accessToken?.token?.takeLast(
                                10
                            )
                        }"
            )
        )
        Timber.e("Token refreshed, retrying last request")
    }

    // Reads a copy of the buffered body so the original response body stays consumable
    private fun getResponseData(response: okhttp3.Response?): ResponseData<*>? {
        val source = response?.body?.source()
        // Requesting Long.MAX_VALUE bytes buffers until the end of the stream, so the whole body
        // sits in memory before it is copied.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        // An empty or non-JSON body makes Gson throw or return null. Either way the result is
        // null, which callers treat as having no error code.
        return try {
            Gson().fromJson(
                buffer?.let { it.copy().asResponseBody() }?.string(),
                ResponseData::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }
}
