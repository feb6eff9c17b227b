/*
 * Builds ServiceUseCaseImpl objects for Dagger. create wraps a ServiceRepository Provider in a
 * factory, and each get asks that Provider for a repository and passes it to newInstance, which
 * runs the constructor, so every get returns a new use case.
 */
package com.example.feature_service.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.feature_service.data.repo.ServiceRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceUseCaseImpl_Factory implements Factory<ServiceUseCaseImpl> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  public ServiceUseCaseImpl_Factory(Provider<ServiceRepository> serviceRepositoryProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  @Override
  public ServiceUseCaseImpl get() {
    // The repository is fetched on every call, so whether calls share one depends on how the
    // Provider is bound.
    return newInstance(serviceRepositoryProvider.get());
  }

  public static ServiceUseCaseImpl_Factory create(Provider<ServiceRepository> serviceRepositoryProvider) {
    return new ServiceUseCaseImpl_Factory(serviceRepositoryProvider);
  }

  public static ServiceUseCaseImpl newInstance(ServiceRepository serviceRepository) {
    return new ServiceUseCaseImpl(serviceRepository);
  }
}
