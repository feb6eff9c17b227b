/*
 * Creates TenantSelectorContainerUseCaseImpl objects from a tenant repository provider and a
 * navigation provider, calling the constructor directly through newInstance.
 */
package ru.melrovio.smp.feature_tenant.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;

public final class TenantSelectorContainerUseCaseImpl_Factory implements Factory<TenantSelectorContainerUseCaseImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  public TenantSelectorContainerUseCaseImpl_Factory(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<Navigation> navigationProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public TenantSelectorContainerUseCaseImpl get() {
    // Each get() resolves both dependencies again and constructs a new use case.
    // DaggerTenantSelectorContainerComponent wraps this factory in DoubleCheck, which limits it to
    // one call per component.
    return newInstance(tenantRepositoryProvider.get(), navigationProvider.get());
  }

  public static TenantSelectorContainerUseCaseImpl_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<Navigation> navigationProvider) {
    return new TenantSelectorContainerUseCaseImpl_Factory(tenantRepositoryProvider, navigationProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand; the arguments go straight
   * to the constructor.
   */
  public static TenantSelectorContainerUseCaseImpl newInstance(
      TenantRepository tenantRepository, Navigation navigation) {
    return new TenantSelectorContainerUseCaseImpl(tenantRepository, navigation);
  }
}
