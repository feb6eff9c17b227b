/*
 * Builds two OkHttp clients and two Retrofit instances on first use, and exposes them through the
 * ICoreNetwork accessors. The plain client carries the full interceptor chain. The cache client
 * adds a disk cache and a network-level cache interceptor. Each Retrofit wraps one client with
 * RxJava2 call adapters and Gson conversion. Each lazy is SYNCHRONIZED, so each object is built
 * once even under concurrent first access. Touching a Retrofit forces its client to be built.
 */
package sib.melrovio.ru.core_network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.melrovio.smp.core.data.remote.interceptors.MobileVersionInterceptor
import ru.melrovio.smp.core.data.remote.interceptors.UserAgentInterceptor

import sib.melrovio.ru.app_settings.AppSettings
import sib.melrovio.ru.core_network.interceptor.AccessTokenInterceptor
import sib.melrovio.ru.core_network.interceptor.CacheInterceptor
import sib.melrovio.ru.core_network.interceptor.ClientInterceptor
import sib.melrovio.ru.core_network.interceptor.LanguageInterceptor
import sib.melrovio.ru.core_network.interceptor.LoggingInterceptor
import sib.melrovio.ru.core_network.interceptor.RefreshTokenInterceptor
import sib.melrovio.ru.core_network.interceptor.TenantInterceptor
import sib.melrovio.ru.core_network_api.ICoreNetwork

/**
 * [ICoreNetwork] network provider
 */
class CoreNetwork(
    private val context: Context,
    private val loggingInterceptor: LoggingInterceptor,
    private val tenantInterceptor: TenantInterceptor,
    private val accessInterceptor: AccessTokenInterceptor,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val clientInterceptor: ClientInterceptor,
    private val languageInterceptor: LanguageInterceptor,
    private val cacheInterceptor: CacheInterceptor,
    private val refreshTokenInterceptor: RefreshTokenInterceptor
) : ICoreNetwork {

    private val okHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .apply {
                // 120-second limits; callTimeout bounds the whole call, including redirects and
                // retries, not just one phase.
                connectTimeout(120, TimeUnit.SECONDS)
                callTimeout(120, TimeUnit.SECONDS)
                readTimeout(120, TimeUnit.SECONDS)

                // Application interceptors run in the order added: each sees the request before
                // the later ones and the response after them.
                addInterceptor(loggingInterceptor)
                addInterceptor(tenantInterceptor)
                addInterceptor(accessInterceptor)
                addInterceptor(userAgentInterceptor)
                addInterceptor(clientInterceptor)
                addInterceptor(languageInterceptor)
                addInterceptor(refreshTokenInterceptor)
                addInterceptor(MobileVersionInterceptor())

                // Chucker is added last in debug builds only, so it records the request after
                // every other interceptor here has acted on it.
                if (BuildConfig.DEBUG) {
                    addInterceptor(ChuckerInterceptor(context))
                }
            }
            .build()
    }

    private val okHttpCacheClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The cache lives under the app's cache directory, which the system may clear.
        val cacheDir = File(context.cacheDir, "http-cache")
        // 1000 × 1024 × 1024 = 1,048,576,000 bytes of disk cache.
        val cacheSize = 1000L * 1024L * 1024L

        OkHttpClient.Builder()
            .apply {
                connectTimeout(120, TimeUnit.SECONDS)
                callTimeout(120, TimeUnit.SECONDS)
                readTimeout(120, TimeUnit.SECONDS)

                // This chain omits the user agent, client and language interceptors that the plain
                // client adds.
                addInterceptor(loggingInterceptor)
                addInterceptor(tenantInterceptor)
                addInterceptor(accessInterceptor)
                // As a network interceptor it runs only for requests that reach the network, not
                // for cache hits, and its changes to a response apply before the response is
                // stored.
                addNetworkInterceptor(cacheInterceptor)
                addInterceptor(refreshTokenInterceptor)
                addInterceptor(MobileVersionInterceptor())
                cache(Cache(directory = cacheDir, maxSize = cacheSize))
            }.build()
    }

    private val retrofitImpl: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(AppSettings.CURRENT_BASE_URL)
            .client(okHttpClient)
            .build()
    }

    private val retrofitCacheImpl: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(AppSettings.CURRENT_BASE_URL)
            .client(okHttpCacheClient)
            .build()
    }

    /**
     * Returns the same lazily built instance on every access, as do the other accessors.
     */
    override val okHttpCache: OkHttpClient get() = okHttpCacheClient
    override fun getOkHttp(): OkHttpClient = okHttpClient
    override fun getRetrofit(): Retrofit = retrofitImpl
    override fun getRetrofitCache(): Retrofit = retrofitCacheImpl
    override fun <T> getFeatureApiImpl(tApi: Class<T>): T {
        // Services created here send their calls through the uncached client.
        return retrofitImpl.create(tApi)
    }

    override fun <T> getFeatureCacheApiImpl(tApi: Class<T>): T {
        // Services created here send their calls through the disk-cached client and its cache
        // interceptor.
        return retrofitCacheImpl.create(tApi)
    }
}
