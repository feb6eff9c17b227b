/*
 * Supplies the IVersionUpdateApi to Dagger from Retrofit. get() asks the stored provider for a
 * Retrofit and passes it to provideVersionUpdateApi, which calls SplashModule.Companion and checks
 * the result for null.
 */
package ru.melrovio.smp.feature_splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sib.melrovio.ru.feature_version_update_handler.data.api.IVersionUpdateApi;

public final class SplashModule_Companion_ProvideVersionUpdateApiFactory implements Factory<IVersionUpdateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SplashModule_Companion_ProvideVersionUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Repeats the Retrofit lookup and module call on every get(). The component wraps this factory
   * in DoubleCheck and passes it the same Retrofit provider as the item API.
   */
  @Override
  public IVersionUpdateApi get() {
    return provideVersionUpdateApi(retrofitProvider.get());
  }

  public static SplashModule_Companion_ProvideVersionUpdateApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SplashModule_Companion_ProvideVersionUpdateApiFactory(retrofitProvider);
  }

  /**
   * Static so the module method can be called with a Retrofit directly, without a provider. A null
   * from the module still becomes NullPointerException here instead of being returned as a null
   * API.
   */
  public static IVersionUpdateApi provideVersionUpdateApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SplashModule.Companion.provideVersionUpdateApi(retrofit));
  }
}
