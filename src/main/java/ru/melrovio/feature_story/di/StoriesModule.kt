/*
 * Binds the stories feature's interfaces to their implementations and creates the Retrofit API
 * once per StoriesScope component.
 */
package ru.melrovio.feature_story.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.melrovio.feature_story.data.datasources.RestApi
import ru.melrovio.feature_story.data.datasources.StoriesLocalSource
import ru.melrovio.feature_story.data.datasources.StoriesLocalSourceImpl
import ru.melrovio.feature_story.data.repository.StoriesRepository
import ru.melrovio.feature_story.data.repository.StoriesRepositoryImpl
import ru.melrovio.feature_story.domain.StoriesUseCase
import ru.melrovio.feature_story.domain.StoriesUseCaseImpl
import ru.melrovio.feature_story.ui.item.fragment.StoriesPresenter
import ru.melrovio.feature_story.ui.item.fragment.StoriesPresenterImpl

@Module
abstract class StoriesModule {

    @Binds
    abstract fun bindPresenter(impl: StoriesPresenterImpl): StoriesPresenter

    @Binds
    abstract fun bindUseCase(impl: StoriesUseCaseImpl): StoriesUseCase

    @Binds
    abstract fun bindRepository(impl: StoriesRepositoryImpl): StoriesRepository

    @Binds
    abstract fun bindLocalSource(impl: StoriesLocalSourceImpl): StoriesLocalSource


    companion object{
        /**
         * This sits in the companion so Dagger can call it statically. The scope annotation makes
         * every consumer in one component share a single RestApi.
         */
        @Provides
        @StoriesScope
        fun provideRestApi(retrofit: Retrofit) : RestApi = retrofit.create(RestApi::class.java)
    }
}
