/*
 * Creates StoriesRepositoryImpl for Dagger injection. Each get resolves a RestApi and a
 * StoriesLocalSource from its providers and hands them to newInstance. Every call therefore yields
 * a new repository wired to whatever those providers return.
 */
package ru.melrovio.feature_story.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.feature_story.data.datasources.RestApi;
import ru.melrovio.feature_story.data.datasources.StoriesLocalSource;

public final class StoriesRepositoryImpl_Factory implements Factory<StoriesRepositoryImpl> {
  private final Provider<RestApi> restApiProvider;

  private final Provider<StoriesLocalSource> localDataSourceProvider;

  public StoriesRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
      Provider<StoriesLocalSource> localDataSourceProvider) {
    this.restApiProvider = restApiProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public StoriesRepositoryImpl get() {
    return newInstance(restApiProvider.get(), localDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It stores the providers without calling
   * them, so nothing is resolved until get.
   */
  public static StoriesRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
      Provider<StoriesLocalSource> localDataSourceProvider) {
    return new StoriesRepositoryImpl_Factory(restApiProvider, localDataSourceProvider);
  }

  public static StoriesRepositoryImpl newInstance(RestApi restApi,
      StoriesLocalSource localDataSource) {
    return new StoriesRepositoryImpl(restApi, localDataSource);
  }
}
