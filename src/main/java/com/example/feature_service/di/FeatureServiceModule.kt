/*
 * Wires the data layer. The repository and preferences interfaces are bound to their
 * implementations, and the Retrofit API is created. All three are scoped to ServiceScope, so one
 * FeatureServiceComponent holds a single instance of each.
 */
package com.example.feature_service.di

import com.example.feature_service.data.local.ServiceSharedPreferences
import com.example.feature_service.data.local.ServiceSharedPreferencesImpl
import com.example.feature_service.data.remote.ServiceApi
import com.example.feature_service.data.repo.ServiceRepository
import com.example.feature_service.data.repo.ServiceRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
abstract class FeatureServiceModule {

    @ServiceScope
    @Binds
    abstract fun bindRepository(
            impl: ServiceRepositoryImpl
    ) : ServiceRepository

    @ServiceScope
    @Binds
    abstract fun bindSharedPreferences(
            impl: ServiceSharedPreferencesImpl
    ): ServiceSharedPreferences

    companion object {

        /**
         * Retrofit is not provided in this module, so one of FeatureServiceComponent's
         * dependencies must expose it.
         */
        @ServiceScope
        @Provides
        fun provideRestApi(retrofit: Retrofit): ServiceApi {
            return retrofit.create(ServiceApi::class.java)
        }
    }
}
