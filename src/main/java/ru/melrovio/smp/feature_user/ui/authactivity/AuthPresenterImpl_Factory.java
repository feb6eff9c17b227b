/*
 * Builds AuthPresenterImpl for Dagger. create wraps the AuthUseCase provider, and each get() asks
 * that provider for a use case and passes it to newInstance, so every call constructs a new
 * presenter. newInstance also lets a caller pass a use case it already holds.
 */
package ru.melrovio.smp.feature_user.ui.authactivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.domain.AuthUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthPresenterImpl_Factory implements Factory<AuthPresenterImpl> {
  private final Provider<AuthUseCase> authUseCaseProvider;

  public AuthPresenterImpl_Factory(Provider<AuthUseCase> authUseCaseProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public AuthPresenterImpl get() {
    return newInstance(authUseCaseProvider.get());
  }

  public static AuthPresenterImpl_Factory create(Provider<AuthUseCase> authUseCaseProvider) {
    return new AuthPresenterImpl_Factory(authUseCaseProvider);
  }

  public static AuthPresenterImpl newInstance(AuthUseCase authUseCase) {
    return new AuthPresenterImpl(authUseCase);
  }
}
