/*
 * Provides an OkHttp interceptor that runs on every outgoing request. It clears the tenant through
 * the feature's preferences, then reads the current service GUID and logs it. Finally it passes
 * the request on through the chain.
 */
package com.example.feature_service.data.remote

import com.example.feature_service.di.FeatureServiceComponent

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class ServiceInterceptor : Interceptor {

    /**
     * Built lazily on the first intercept call. Each interceptor instance creates its own
     * component, so ServiceScope objects are not shared with components built elsewhere.
     */
    private val serviceComponent: FeatureServiceComponent by lazy{
        FeatureServiceComponent.build()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs on every request, before the GUID is read and before the request is passed on.
        serviceComponent
                .serviceSharedPreferences()
                .clearCurrentTenant()
        val builder = chain.request().newBuilder()
        val serviceGuid = serviceComponent
                .serviceSharedPreferences()
                .getCurrentServiceGuid()

        // The GUID is only logged here; the request built below carries what chain.request()
        // already held.
        Timber.i("сервис = $serviceGuid")
        return chain.proceed(builder.build())
    }

}
