/*
 * Builds ServiceActivityPresenterImpl objects for Dagger. The factory holds a Provider of the
 * ServicesContainerUseCase interface rather than of a concrete class, so the presenter receives
 * whichever implementation the graph binds.
 */
package com.example.feature_service.ui.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.feature_service.domain.ServicesContainerUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceActivityPresenterImpl_Factory implements Factory<ServiceActivityPresenterImpl> {
  private final Provider<ServicesContainerUseCase> servicesContainerUseCaseProvider;

  public ServiceActivityPresenterImpl_Factory(Provider<ServicesContainerUseCase> servicesContainerUseCaseProvider) {
    this.servicesContainerUseCaseProvider = servicesContainerUseCaseProvider;
  }

  @Override
  public ServiceActivityPresenterImpl get() {
    // Each get asks the Provider for a use case and constructs a new presenter around it;
    // newInstance does the same step for a use case already in hand.
    return newInstance(servicesContainerUseCaseProvider.get());
  }

  public static ServiceActivityPresenterImpl_Factory create(Provider<ServicesContainerUseCase> servicesContainerUseCaseProvider) {
    return new ServiceActivityPresenterImpl_Factory(servicesContainerUseCaseProvider);
  }

  public static ServiceActivityPresenterImpl newInstance(ServicesContainerUseCase servicesContainerUseCase) {
    return new ServiceActivityPresenterImpl(servicesContainerUseCase);
  }
}
