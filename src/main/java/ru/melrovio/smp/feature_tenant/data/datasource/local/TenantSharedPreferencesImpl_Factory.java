/*
 * Builds TenantSharedPreferencesImpl for Dagger around one SharedPreferences provider. get()
 * resolves the preferences on every call and passes them through newInstance to the constructor.
 * The public constructor and create are interchangeable ways to make the factory.
 */
package ru.melrovio.smp.feature_tenant.data.datasource.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenantSharedPreferencesImpl_Factory implements Factory<TenantSharedPreferencesImpl> {
  private final Provider<SharedPreferences> commonSharedPreferencesProvider;

  public TenantSharedPreferencesImpl_Factory(
      Provider<SharedPreferences> commonSharedPreferencesProvider) {
    this.commonSharedPreferencesProvider = commonSharedPreferencesProvider;
  }

  @Override
  public TenantSharedPreferencesImpl get() {
    // A new wrapper is built on each call, but the SharedPreferences it wraps is whatever the
    // provider returns, which may be one shared instance.
    return newInstance(commonSharedPreferencesProvider.get());
  }

  public static TenantSharedPreferencesImpl_Factory create(
      Provider<SharedPreferences> commonSharedPreferencesProvider) {
    return new TenantSharedPreferencesImpl_Factory(commonSharedPreferencesProvider);
  }

  public static TenantSharedPreferencesImpl newInstance(
      SharedPreferences commonSharedPreferences) {
    return new TenantSharedPreferencesImpl(commonSharedPreferences);
  }
}
