/*
 * Binds the tenant interfaces to their implementations under TenantScope, so each
 * FeatureTenantComponent holds one repository, one preferences store and one use case. The
 * Retrofit instance is not provided here and must be exposed by one of the component's
 * dependencies.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferences
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferencesImpl
import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantApi
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepositoryImpl
import ru.melrovio.smp.feature_tenant.domain.TenantUseCase
import ru.melrovio.smp.feature_tenant.domain.TenantUseCaseImpl

@Module
abstract class FeatureTenantModule {

    @TenantScope
    @Binds
    abstract fun bindRepository(impl: TenantRepositoryImpl): TenantRepository

    @TenantScope
    @Binds
    abstract fun bindSharedPreferences(impl: TenantSharedPreferencesImpl): TenantSharedPreferences

    @TenantScope
    @Binds
    abstract fun bindCommonUseCase(impl: TenantUseCaseImpl): TenantUseCase

    companion object {
        @TenantScope
        @Provides
        fun provideRestApi(retrofit: Retrofit): TenantApi {
            // Retrofit generates the TenantApi implementation from the annotated interface. The
            // scope means it is created once per component.
            return retrofit.create(TenantApi::class.java)
        }
    }
}
