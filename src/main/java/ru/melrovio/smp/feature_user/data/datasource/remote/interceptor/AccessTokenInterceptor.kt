/*
 * An OkHttp interceptor that adds a Bearer Authorization header, taken from the stored access
 * token, before each request proceeds.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

class AccessTokenInterceptor: Interceptor {
    /**
     * The component is built on the first intercepted request and reused for later ones.
     */
    private val authComponent by lazy { FeatureUserComponent.build() }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder().apply {
            // If the token package, access token or token is null, or the token is blank, the
            // request goes through unchanged.
            authComponent.userRepository().getTokenPackageSync()?.accessToken?.let {  accessToken ->
                accessToken.token?.let { token ->
                    if (token.isNotBlank()) {
                        header("Authorization", "Bearer $token")
                    }
                }
            }
        }.build().let {
            chain.proceed(it)
        }
    }

}
