/*
 * Builds ItemRepositoryImpl objects for Dagger from a provider of ItemApi. get() pulls one ItemApi
 * from that provider and passes it to newInstance, which calls the constructor. create wraps a
 * provider for use in the component's wiring.
 */
package ru.melrovio.smp.feature_splash.datasource.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_splash.datasource.remote.ItemApi;

public final class ItemRepositoryImpl_Factory implements Factory<ItemRepositoryImpl> {
  private final Provider<ItemApi> remoteItemApiProvider;

  public ItemRepositoryImpl_Factory(Provider<ItemApi> remoteItemApiProvider) {
    this.remoteItemApiProvider = remoteItemApiProvider;
  }

  /**
   * Returns a fresh repository on every call, because this factory caches nothing; any reuse comes
   * from a caller that wraps it.
   */
  @Override
  public ItemRepositoryImpl get() {
    return newInstance(remoteItemApiProvider.get());
  }

  public static ItemRepositoryImpl_Factory create(Provider<ItemApi> remoteItemApiProvider) {
    return new ItemRepositoryImpl_Factory(remoteItemApiProvider);
  }

  public static ItemRepositoryImpl newInstance(ItemApi remoteItemApi) {
    return new ItemRepositoryImpl(remoteItemApi);
  }
}
