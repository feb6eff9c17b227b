/*
 * Creates UserRepositoryImpl objects for dependency injection from three providers: a Context, a
 * UserApi and a UserSharedPreferences. The constructor or create stores the providers once. Each
 * get call pulls a value from every one of them and passes the values, in that order, to
 * newInstance, which constructs a new repository each time.
 */
package ru.melrovio.smp.feature_user.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferences;
import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserApi> apiProvider;

  private final Provider<UserSharedPreferences> userSharedPreferencesProvider;

  public UserRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<UserApi> apiProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Dependencies are fetched on every call, so a provider that yields fresh objects gives each
    // repository its own instances.
    return newInstance(contextProvider.get(), apiProvider.get(), userSharedPreferencesProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserApi> apiProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, apiProvider, userSharedPreferencesProvider);
  }

  public static UserRepositoryImpl newInstance(Context context, UserApi api,
      UserSharedPreferences userSharedPreferences) {
    return new UserRepositoryImpl(context, api, userSharedPreferences);
  }
}
