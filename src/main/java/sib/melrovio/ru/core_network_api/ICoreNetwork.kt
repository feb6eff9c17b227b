/*
 * Declares one access point for the app's HTTP stack: two OkHttp clients and two Retrofit
 * instances, a plain pair and a cache pair, plus factories that build feature API implementations
 * from either Retrofit.
 */
package sib.melrovio.ru.core_network_api

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface ICoreNetwork {

    fun <T> getFeatureCacheApiImpl(tApi: Class<T>): T

    fun <T> getFeatureApiImpl(tApi: Class<T>): T

    fun getOkHttp(): OkHttpClient
    val okHttpCache: OkHttpClient
    fun getRetrofit(): Retrofit
    fun getRetrofitCache(): Retrofit
}
