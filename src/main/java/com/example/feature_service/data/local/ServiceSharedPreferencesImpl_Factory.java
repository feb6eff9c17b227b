/*
 * Builds ServiceSharedPreferencesImpl objects for Dagger: each get() takes a SharedPreferences
 * from the wrapped provider and passes it to the constructor. Nothing is cached, so every get()
 * yields a new instance unless a caching provider wraps this factory.
 */
package com.example.feature_service.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceSharedPreferencesImpl_Factory implements Factory<ServiceSharedPreferencesImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceSharedPreferencesImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ServiceSharedPreferencesImpl get() {
    // The SharedPreferences provider is consulted on every call, not when the factory is created.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ServiceSharedPreferencesImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceSharedPreferencesImpl_Factory(sharedPreferencesProvider);
  }

  public static ServiceSharedPreferencesImpl newInstance(SharedPreferences sharedPreferences) {
    return new ServiceSharedPreferencesImpl(sharedPreferences);
  }
}
