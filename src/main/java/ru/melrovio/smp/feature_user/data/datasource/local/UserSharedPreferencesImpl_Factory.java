/*
 * Supplies UserSharedPreferencesImpl objects for dependency injection by wrapping a provider of
 * Android SharedPreferences. On every call, get obtains a SharedPreferences from that provider and
 * builds a new wrapper through newInstance.
 */
package ru.melrovio.smp.feature_user.data.datasource.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSharedPreferencesImpl_Factory implements Factory<UserSharedPreferencesImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserSharedPreferencesImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserSharedPreferencesImpl get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserSharedPreferencesImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserSharedPreferencesImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Lets callers that already hold a SharedPreferences build the wrapper directly, with no
   * provider involved.
   */
  public static UserSharedPreferencesImpl newInstance(SharedPreferences sharedPreferences) {
    return new UserSharedPreferencesImpl(sharedPreferences);
  }
}
