package ru.melrovio.container_common_space.di

import dagger.Binds
import dagger.Module

import ru.melrovio.container_common_space.domain.CommonSpaceUseCase
import ru.melrovio.container_common_space.domain.CommonSpaceUseCaseImpl
import ru.melrovio.container_common_space.ui.CommonSpacePresenter
import ru.melrovio.container_common_space.ui.CommonSpacePresenterImpl

@Module
abstract class ContainerCommonModule {
    @Binds
    @ContainerCommonScope
    abstract fun bindPresenter(impl: CommonSpacePresenterImpl): CommonSpacePresenter

    @Binds
    @ContainerCommonScope
    abstract fun provideUseCase(impl: CommonSpaceUseCaseImpl): CommonSpaceUseCase
}
