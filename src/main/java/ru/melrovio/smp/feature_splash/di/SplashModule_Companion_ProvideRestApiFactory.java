/*
 * Supplies the splash feature's ItemApi to Dagger. get() takes a Retrofit from the stored provider
 * and hands it to provideRestApi, which delegates to SplashModule.Companion and throws
 * NullPointerException if that returns null.
 */
package ru.melrovio.smp.feature_splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.feature_splash.datasource.remote.ItemApi;

public final class SplashModule_Companion_ProvideRestApiFactory implements Factory<ItemApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SplashModule_Companion_ProvideRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module method again on every get(). In this feature the component wraps this factory
   * in DoubleCheck, so it runs once per component.
   */
  @Override
  public ItemApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public static SplashModule_Companion_ProvideRestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SplashModule_Companion_ProvideRestApiFactory(retrofitProvider);
  }

  public static ItemApi provideRestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SplashModule.Companion.provideRestApi(retrofit));
  }
}
