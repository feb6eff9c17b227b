/*
 * Binds the container use case and presenter implementations once per container component, so the
 * activity and getPresenter() share the same presenter.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Binds
import dagger.Module

import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCase
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCaseImpl
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenter
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenterImpl

@Module
abstract class TenantSelectorContainerModule {

    @ContainerTenantSelectorScope
    @Binds
    abstract fun provideUseCase(useCase: TenantSelectorContainerUseCaseImpl): TenantSelectorContainerUseCase

    @ContainerTenantSelectorScope
    @Binds
    abstract fun bindPresenter(presenter: TenantContainerPresenterImpl): TenantContainerPresenter
}
