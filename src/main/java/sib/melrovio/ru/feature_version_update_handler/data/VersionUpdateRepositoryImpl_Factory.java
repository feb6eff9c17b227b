/*
 * Supplies VersionUpdateRepositoryImpl to Dagger, building each one around an IVersionUpdateApi
 * taken from the held provider.
 */
package sib.melrovio.ru.feature_version_update_handler.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import sib.melrovio.ru.feature_version_update_handler.data.api.IVersionUpdateApi;

public final class VersionUpdateRepositoryImpl_Factory implements Factory<VersionUpdateRepositoryImpl> {
  private final Provider<IVersionUpdateApi> serviceProvider;

  public VersionUpdateRepositoryImpl_Factory(Provider<IVersionUpdateApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VersionUpdateRepositoryImpl get() {
    // Each call asks the provider again and constructs a new repository, so whether the service is
    // shared depends on the provider, not on this factory.
    return newInstance(serviceProvider.get());
  }

  public static VersionUpdateRepositoryImpl_Factory create(
      Provider<IVersionUpdateApi> serviceProvider) {
    return new VersionUpdateRepositoryImpl_Factory(serviceProvider);
  }

  public static VersionUpdateRepositoryImpl newInstance(IVersionUpdateApi service) {
    return new VersionUpdateRepositoryImpl(service);
  }
}
