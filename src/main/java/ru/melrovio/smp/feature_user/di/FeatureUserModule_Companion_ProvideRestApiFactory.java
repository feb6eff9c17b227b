/*
 * Supplies UserApi by reading Retrofit from the given provider on each get() and passing it to
 * FeatureUserModule.Companion.provideRestApi. Reuse of the result depends on the caller, such as
 * the DoubleCheck wrapper in the feature component.
 */
package ru.melrovio.smp.feature_user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi;

public final class FeatureUserModule_Companion_ProvideRestApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FeatureUserModule_Companion_ProvideRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public static FeatureUserModule_Companion_ProvideRestApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FeatureUserModule_Companion_ProvideRestApiFactory(retrofitProvider);
  }

  public static UserApi provideRestApi(Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FeatureUserModule.Companion.provideRestApi(retrofit));
  }
}
