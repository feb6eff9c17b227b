/*
 * Binds the services-screen presenter and use case to their implementations, scoped to one
 * ServicesComponent.
 */
package com.example.feature_service.di

import com.example.feature_service.domain.ServiceUseCase
import com.example.feature_service.domain.ServiceUseCaseImpl
import com.example.feature_service.ui.services.ServicesPresenter
import com.example.feature_service.ui.services.ServicesPresenterImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ServicesModule {

    @ServicesScope
    @Binds
    abstract fun bindPresenter(impl: ServicesPresenterImpl): ServicesPresenter

    /**
     * Scoped, so the presenter and any other consumer in one component share a single use case.
     */
    @ServicesScope
    @Binds
    abstract fun bindUseCase(impl: ServiceUseCaseImpl): ServiceUseCase

}
