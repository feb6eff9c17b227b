/*
 * Supplies ServiceApi objects by passing a Retrofit instance, taken from the wrapped provider on
 * each get(), to FeatureServiceModule.Companion.provideRestApi. Nothing is cached here, so each
 * call yields a new ServiceApi unless the factory is wrapped in DoubleCheck.
 */
package com.example.feature_service.di;

import com.example.feature_service.data.remote.ServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeatureServiceModule_Companion_ProvideRestApiFactory implements Factory<ServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FeatureServiceModule_Companion_ProvideRestApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public static FeatureServiceModule_Companion_ProvideRestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FeatureServiceModule_Companion_ProvideRestApiFactory(retrofitProvider);
  }

  public static ServiceApi provideRestApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null api.
    return Preconditions.checkNotNullFromProvides(FeatureServiceModule.Companion.provideRestApi(retrofit));
  }
}
