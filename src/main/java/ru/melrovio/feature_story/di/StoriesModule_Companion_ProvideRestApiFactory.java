/*
 * Turns a Retrofit instance into the stories RestApi through
 * StoriesModule.Companion.provideRestApi, either via a Provider-backed instance or via the static
 * provideRestApi. The instance form does not cache: each get() asks the Retrofit provider again
 * and builds a new RestApi. DaggerStoriesComponent wraps it in DoubleCheck to keep one.
 */
package ru.melrovio.feature_story.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.feature_story.data.datasources.RestApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoriesModule_Companion_ProvideRestApiFactory implements Factory<RestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StoriesModule_Companion_ProvideRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public static StoriesModule_Companion_ProvideRestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StoriesModule_Companion_ProvideRestApiFactory(retrofitProvider);
  }

  public static RestApi provideRestApi(Retrofit retrofit) {
    // Throws if the module method returns null, so a RestApi from this path is never null.
    return Preconditions.checkNotNullFromProvides(StoriesModule.Companion.provideRestApi(retrofit));
  }
}
