/*
 * Adds a bearer Authorization header to each outgoing request when the user repository holds an
 * access token; without a token the request goes on unchanged.
 */
package sib.melrovio.ru.core_network.interceptor

import okhttp3.Interceptor
import ru.melrovio.smp.feature_user.di.FeatureUserComponent
import java.io.IOException

class AccessTokenInterceptor : Interceptor {

    /**
     * Built lazily, so the component is only created when the first request passes through.
     */
    private val authComponent: FeatureUserComponent by lazy { FeatureUserComponent.build() }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        var request = chain.request()
        val tokenPackage = authComponent.userRepository().getTokenPackageSync()

        tokenPackage?.accessToken?.token?.let { accessToken ->
            request = request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        }
        return chain.proceed(request)
    }
}
