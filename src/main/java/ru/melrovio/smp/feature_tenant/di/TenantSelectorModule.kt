/*
 * Binds the selector use case and presenter implementations once per selector component, so the
 * fragment and getPresenter() share the same presenter.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Binds
import dagger.Module

import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCase
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCaseImpl
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenter
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenterImpl

@Module
abstract class TenantSelectorModule {

    @TenantSelectorScope
    @Binds
    abstract fun bindUseCase(useCase: TenantSelectorUseCaseImpl): TenantSelectorUseCase

    @TenantSelectorScope
    @Binds
    abstract fun bindPresenter(presenter: TenantSelectorPresenterImpl): TenantSelectorPresenter
}
