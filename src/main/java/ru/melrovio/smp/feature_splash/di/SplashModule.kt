/*
 * Tells Dagger which implementation backs each splash and version-update interface, and how to
 * create the two Retrofit services. All bindings carry the splash scope, so within one
 * SplashComponent each object is created once and then shared. Retrofit itself is not provided
 * here, so one of the component's dependencies must expose it or the graph fails to compile.
 */
package ru.melrovio.smp.feature_splash.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.melrovio.smp.feature_splash.datasource.remote.ItemApi
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepository
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepositoryImpl
import ru.melrovio.smp.feature_splash.domain.SplashUseCase
import ru.melrovio.smp.feature_splash.domain.SplashUseCaseImpl
import ru.melrovio.smp.feature_splash.ui.SplashPresenter
import ru.melrovio.smp.feature_splash.ui.SplashPresenterImpl
import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersion
import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersionImpl
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepository
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepositoryImpl
import sib.melrovio.ru.feature_version_update_handler.data.api.IVersionUpdateApi

@Module
abstract class SplashModule {

    /**
     * getPresenter is served from this binding, so repeated calls on one component return the same
     * presenter.
     */
    @[Binds FeatureSplashScope]
    abstract fun bindPresenter(presenterImpl: SplashPresenterImpl): SplashPresenter

    @[Binds FeatureSplashScope]
    abstract fun bindRepository(repositoryImpl: ItemRepositoryImpl): ItemRepository

    @[Binds FeatureSplashScope]
    abstract fun bindUseCase(useCase: SplashUseCaseImpl): SplashUseCase


    /**
     * The version-update repository and checker share the scope, so each gets one instance per
     * component.
     */
    @[Binds FeatureSplashScope]
    abstract fun bindVersionUpdateRepository(useCase: VersionUpdateRepositoryImpl): VersionUpdateRepository

    @[Binds FeatureSplashScope]
    abstract fun bindVersionUpdateChecker(useCase: CheckCurrentVersionImpl): CheckCurrentVersion

    companion object {
        /**
         * Retrofit.create builds a proxy that implements the annotated interface. The scope keeps
         * one proxy per component.
         */
        @[Provides FeatureSplashScope]
        fun provideRestApi(retrofit: Retrofit): ItemApi = retrofit.create(ItemApi::class.java)

        @[Provides FeatureSplashScope]
        fun provideVersionUpdateApi(retrofit: Retrofit): IVersionUpdateApi = retrofit.create(IVersionUpdateApi::class.java)
    }
}
