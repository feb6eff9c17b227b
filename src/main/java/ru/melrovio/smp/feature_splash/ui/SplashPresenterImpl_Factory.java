/*
 * Builds SplashPresenterImpl for Dagger from a single SplashUseCase provider. On each call, get()
 * pulls a use case from the provider and hands it to newInstance, which calls the presenter
 * constructor, so every get() yields a new presenter.
 */
package ru.melrovio.smp.feature_splash.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_splash.domain.SplashUseCase;

public final class SplashPresenterImpl_Factory implements Factory<SplashPresenterImpl> {
  private final Provider<SplashUseCase> splashUseCaseProvider;

  public SplashPresenterImpl_Factory(Provider<SplashUseCase> splashUseCaseProvider) {
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public SplashPresenterImpl get() {
    return newInstance(splashUseCaseProvider.get());
  }

  public static SplashPresenterImpl_Factory create(
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new SplashPresenterImpl_Factory(splashUseCaseProvider);
  }

  public static SplashPresenterImpl newInstance(SplashUseCase splashUseCase) {
    return new SplashPresenterImpl(splashUseCase);
  }
}
