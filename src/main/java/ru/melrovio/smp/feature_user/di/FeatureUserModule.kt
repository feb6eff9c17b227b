/*
 * Binds the user feature's interfaces to their implementations under FeatureUserScope and creates
 * the Retrofit service behind UserApi.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.data.UserRepositoryImpl
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferences
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferencesImpl
import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi
import ru.melrovio.smp.feature_user.domain.UserUseCase
import ru.melrovio.smp.feature_user.domain.UserUseCaseImpl

@Module
abstract class FeatureUserModule {

    @Binds
    @FeatureUserScope
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    @FeatureUserScope
    abstract fun bindUserUseCase(impl: UserUseCaseImpl): UserUseCase

    @Binds
    @FeatureUserScope
    abstract fun bindUserPreferences(impl: UserSharedPreferencesImpl): UserSharedPreferences

    companion object {
        /**
         * No module here binds Retrofit, so it must come from CoreComponent; the created service
         * is cached for as long as the component lives.
         */
        @Provides
        @FeatureUserScope
        fun provideRestApi(retrofit: Retrofit): UserApi {
            return retrofit.create(UserApi::class.java)
        }
    }
}
