/*
 * Dagger factory for AuthUseCaseImpl. Each get() takes a Navigation from its provider and builds a
 * new instance, so any sharing depends on the provider. create wraps a provider, and newInstance
 * builds directly from a given Navigation.
 */
package ru.melrovio.smp.feature_user.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthUseCaseImpl_Factory implements Factory<AuthUseCaseImpl> {
  private final Provider<Navigation> navigationProvider;

  public AuthUseCaseImpl_Factory(Provider<Navigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  @Override
  public AuthUseCaseImpl get() {
    return newInstance(navigationProvider.get());
  }

  public static AuthUseCaseImpl_Factory create(Provider<Navigation> navigationProvider) {
    return new AuthUseCaseImpl_Factory(navigationProvider);
  }

  public static AuthUseCaseImpl newInstance(Navigation navigation) {
    return new AuthUseCaseImpl(navigation);
  }
}
