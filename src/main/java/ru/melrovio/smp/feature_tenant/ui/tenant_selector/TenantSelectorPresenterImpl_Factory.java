/*
 * Builds TenantSelectorPresenterImpl objects for dependency injection from a provider of
 * TenantSelectorUseCase. Each get call asks the provider for a use case and then constructs a new
 * presenter through newInstance. Whether presenters share a use case therefore depends on how that
 * provider is scoped.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCase;

public final class TenantSelectorPresenterImpl_Factory implements Factory<TenantSelectorPresenterImpl> {
  private final Provider<TenantSelectorUseCase> tenantSelectorUseCaseProvider;

  public TenantSelectorPresenterImpl_Factory(
      Provider<TenantSelectorUseCase> tenantSelectorUseCaseProvider) {
    this.tenantSelectorUseCaseProvider = tenantSelectorUseCaseProvider;
  }

  @Override
  public TenantSelectorPresenterImpl get() {
    // The use case is resolved when get is called, not when the factory is constructed.
    return newInstance(tenantSelectorUseCaseProvider.get());
  }

  public static TenantSelectorPresenterImpl_Factory create(
      Provider<TenantSelectorUseCase> tenantSelectorUseCaseProvider) {
    return new TenantSelectorPresenterImpl_Factory(tenantSelectorUseCaseProvider);
  }

  public static TenantSelectorPresenterImpl newInstance(
      TenantSelectorUseCase tenantSelectorUseCase) {
    return new TenantSelectorPresenterImpl(tenantSelectorUseCase);
  }
}
