/*
 * Supplies a TenantApi by taking a Retrofit instance from the given provider and passing it to
 * FeatureTenantModule.Companion.provideRestApi.
 */
package ru.melrovio.smp.feature_tenant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantApi;

public final class FeatureTenantModule_Companion_ProvideRestApiFactory implements Factory<TenantApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FeatureTenantModule_Companion_ProvideRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TenantApi get() {
    // Nothing is cached here: every get() fetches Retrofit again and calls the module method
    // again, unless a caching wrapper sits around this factory.
    return provideRestApi(retrofitProvider.get());
  }

  public static FeatureTenantModule_Companion_ProvideRestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FeatureTenantModule_Companion_ProvideRestApiFactory(retrofitProvider);
  }

  public static TenantApi provideRestApi(Retrofit retrofit) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FeatureTenantModule.Companion.provideRestApi(retrofit));
  }
}
