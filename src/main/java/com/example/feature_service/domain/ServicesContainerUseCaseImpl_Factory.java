/*
 * Builds ServicesContainerUseCaseImpl objects for Dagger from two Providers, one for the
 * ServiceRepository and one for Navigation. create stores both Providers, and each get asks each
 * of them for a value and passes both to newInstance, which runs the constructor, so every get
 * yields a new use case.
 */
package com.example.feature_service.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.feature_service.data.repo.ServiceRepository;
import ru.melrovio.smp.core.navigation.Navigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesContainerUseCaseImpl_Factory implements Factory<ServicesContainerUseCaseImpl> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  public ServicesContainerUseCaseImpl_Factory(Provider<ServiceRepository> serviceRepositoryProvider, Provider<Navigation> navigationProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ServicesContainerUseCaseImpl get() {
    // The arguments follow the constructor's order, repository first and navigation second, and
    // the two Provider calls run in that order too.
    return newInstance(serviceRepositoryProvider.get(), navigationProvider.get());
  }

  public static ServicesContainerUseCaseImpl_Factory create(Provider<ServiceRepository> serviceRepositoryProvider, Provider<Navigation> navigationProvider) {
    return new ServicesContainerUseCaseImpl_Factory(serviceRepositoryProvider, navigationProvider);
  }

  public static ServicesContainerUseCaseImpl newInstance(ServiceRepository serviceRepository, Navigation navigation) {
    return new ServicesContainerUseCaseImpl(serviceRepository, navigation);
  }
}
