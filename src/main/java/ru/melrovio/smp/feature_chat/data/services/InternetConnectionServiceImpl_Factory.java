/*
 * Dagger factory that builds an InternetConnectionServiceImpl from a Context supplied by a
 * Provider. create wraps the Provider, and get resolves it and passes the Context to newInstance.
 */
package ru.melrovio.smp.feature_chat.data.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternetConnectionServiceImpl_Factory implements Factory<InternetConnectionServiceImpl> {
  private final Provider<Context> contextProvider;

  public InternetConnectionServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionServiceImpl get() {
    // The Context is resolved again on every call and no instance is kept, so each get returns a
    // new service.
    return newInstance(contextProvider.get());
  }

  public static InternetConnectionServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new InternetConnectionServiceImpl_Factory(contextProvider);
  }

  public static InternetConnectionServiceImpl newInstance(Context context) {
    return new InternetConnectionServiceImpl(context);
  }
}
