/*
 * Creates ServiceRepositoryImpl objects for Dagger from three dependencies: the remote ServiceApi,
 * the ServiceSharedPreferences store and DataBridging. The constructor only stores the three
 * providers. get() resolves all three at call time and hands them to newInstance, which calls the
 * constructor directly, so each get() produces a fresh repository.
 */
package com.example.feature_service.data.repo;

import com.example.feature_service.data.local.ServiceSharedPreferences;
import com.example.feature_service.data.remote.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.databridge.DataBridging;

public final class ServiceRepositoryImpl_Factory implements Factory<ServiceRepositoryImpl> {
  private final Provider<ServiceApi> remoteDataSourceProvider;

  private final Provider<ServiceSharedPreferences> sharedPreferencesProvider;

  private final Provider<DataBridging> dataBridgingProvider;

  public ServiceRepositoryImpl_Factory(Provider<ServiceApi> remoteDataSourceProvider,
      Provider<ServiceSharedPreferences> sharedPreferencesProvider,
      Provider<DataBridging> dataBridgingProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dataBridgingProvider = dataBridgingProvider;
  }

  @Override
  public ServiceRepositoryImpl get() {
    // Providers are resolved in the constructor's argument order. Whether the api, preferences or
    // bridge objects are shared depends on the providers handed to create, for example
    // DoubleCheck-wrapped ones.
    return newInstance(remoteDataSourceProvider.get(), sharedPreferencesProvider.get(), dataBridgingProvider.get());
  }

  public static ServiceRepositoryImpl_Factory create(
      Provider<ServiceApi> remoteDataSourceProvider,
      Provider<ServiceSharedPreferences> sharedPreferencesProvider,
      Provider<DataBridging> dataBridgingProvider) {
    return new ServiceRepositoryImpl_Factory(remoteDataSourceProvider, sharedPreferencesProvider, dataBridgingProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the three
   * dependencies.
   */
  public static ServiceRepositoryImpl newInstance(ServiceApi remoteDataSource, ServiceSharedPreferences sharedPreferences, DataBridging dataBridging) {
    return new ServiceRepositoryImpl(remoteDataSource, sharedPreferences, dataBridging);
  }
}
