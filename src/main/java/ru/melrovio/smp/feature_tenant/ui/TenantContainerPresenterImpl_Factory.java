/*
 * Creates TenantContainerPresenterImpl objects from a single TenantSelectorContainerUseCase
 * provider. In the container component that provider is the DoubleCheck-wrapped one, so every
 * presenter built there shares one use case.
 */
package ru.melrovio.smp.feature_tenant.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCase;

public final class TenantContainerPresenterImpl_Factory implements Factory<TenantContainerPresenterImpl> {
  private final Provider<TenantSelectorContainerUseCase> commonSpaceUseCaseProvider;

  public TenantContainerPresenterImpl_Factory(
      Provider<TenantSelectorContainerUseCase> commonSpaceUseCaseProvider) {
    this.commonSpaceUseCaseProvider = commonSpaceUseCaseProvider;
  }

  @Override
  public TenantContainerPresenterImpl get() {
    // Resolves the use case and constructs a new presenter on each call. The container component
    // caches the result, so this runs once per component.
    return newInstance(commonSpaceUseCaseProvider.get());
  }

  public static TenantContainerPresenterImpl_Factory create(
      Provider<TenantSelectorContainerUseCase> commonSpaceUseCaseProvider) {
    return new TenantContainerPresenterImpl_Factory(commonSpaceUseCaseProvider);
  }

  public static TenantContainerPresenterImpl newInstance(
      TenantSelectorContainerUseCase commonSpaceUseCase) {
    return new TenantContainerPresenterImpl(commonSpaceUseCase);
  }
}
