/*
 * Dagger module for the service activity graph. It binds the activity presenter and the container
 * use case to their implementations. Both live in ServiceActivityScope.
 */
package com.example.feature_service.di

import com.example.feature_service.domain.ServicesContainerUseCase
import com.example.feature_service.domain.ServicesContainerUseCaseImpl
import com.example.feature_service.ui.base.ServiceActivityPresenter
import com.example.feature_service.ui.base.ServiceActivityPresenterImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ContainerCommonModule {

    /**
     * Scoped, so each ServiceActivityComponent instance returns the same presenter from
     * getPresenter and from inject.
     */
    @ServiceActivityScope
    @Binds
    abstract fun bindPresenter(impl: ServiceActivityPresenterImpl): ServiceActivityPresenter

    @ServiceActivityScope
    @Binds
    abstract fun provideUseCase(impl: ServicesContainerUseCaseImpl): ServicesContainerUseCase

}
