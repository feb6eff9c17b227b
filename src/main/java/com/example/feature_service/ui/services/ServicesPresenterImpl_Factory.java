/*
 * Builds ServicesPresenterImpl objects for Dagger. create stores a Provider of the ServiceUseCase
 * interface, and each get takes a use case from it and passes it to newInstance, which runs the
 * constructor and returns a new presenter.
 */
package com.example.feature_service.ui.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.feature_service.domain.ServiceUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesPresenterImpl_Factory implements Factory<ServicesPresenterImpl> {
  private final Provider<ServiceUseCase> serviceUseCaseProvider;

  public ServicesPresenterImpl_Factory(Provider<ServiceUseCase> serviceUseCaseProvider) {
    this.serviceUseCaseProvider = serviceUseCaseProvider;
  }

  @Override
  public ServicesPresenterImpl get() {
    return newInstance(serviceUseCaseProvider.get());
  }

  public static ServicesPresenterImpl_Factory create(Provider<ServiceUseCase> serviceUseCaseProvider) {
    return new ServicesPresenterImpl_Factory(serviceUseCaseProvider);
  }

  // Can also be called directly with a use case that is already built, with no Provider involved.
  public static ServicesPresenterImpl newInstance(ServiceUseCase serviceUseCase) {
    return new ServicesPresenterImpl(serviceUseCase);
  }
}
