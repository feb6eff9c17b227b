/*
 * Builds TenantRepositoryImpl for Dagger from three providers: the remote TenantApi, the local
 * TenantSharedPreferences and DataBridging. Either the constructor or create stores the providers.
 * get() resolves all three on each call and passes them to newInstance, which invokes the
 * repository constructor with the same argument order.
 */
package ru.melrovio.smp.feature_tenant.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferences;
import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantApi;

public final class TenantRepositoryImpl_Factory implements Factory<TenantRepositoryImpl> {
  private final Provider<TenantApi> remoteDataSourceProvider;

  private final Provider<TenantSharedPreferences> localSharedPreferencesProvider;

  private final Provider<DataBridging> dataBridgingProvider;

  public TenantRepositoryImpl_Factory(Provider<TenantApi> remoteDataSourceProvider,
      Provider<TenantSharedPreferences> localSharedPreferencesProvider,
      Provider<DataBridging> dataBridgingProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localSharedPreferencesProvider = localSharedPreferencesProvider;
    this.dataBridgingProvider = dataBridgingProvider;
  }

  @Override
  public TenantRepositoryImpl get() {
    // Each call creates a new repository. Whether the API, the preferences or the bridge are
    // shared between repositories depends only on how their providers are scoped.
    return newInstance(remoteDataSourceProvider.get(), localSharedPreferencesProvider.get(), dataBridgingProvider.get());
  }

  public static TenantRepositoryImpl_Factory create(
      Provider<TenantApi> remoteDataSourceProvider,
      Provider<TenantSharedPreferences> localSharedPreferencesProvider,
      Provider<DataBridging> dataBridgingProvider) {
    return new TenantRepositoryImpl_Factory(remoteDataSourceProvider, localSharedPreferencesProvider, dataBridgingProvider);
  }

  /**
   * Takes collaborators that are already created, so a repository can be built without going
   * through any Provider.
   */
  public static TenantRepositoryImpl newInstance(TenantApi remoteDataSource,
      TenantSharedPreferences localSharedPreferences, DataBridging dataBridging) {
    return new TenantRepositoryImpl(remoteDataSource, localSharedPreferences, dataBridging);
  }
}
