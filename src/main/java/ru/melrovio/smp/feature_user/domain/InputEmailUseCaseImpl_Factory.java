/*
 * Dagger factory for InputEmailUseCaseImpl. Each get() takes a UserRepository from its provider
 * and builds a new use case, so whether the repository is shared depends on the provider. create
 * wraps the provider, and newInstance builds from a given repository.
 */
package ru.melrovio.smp.feature_user.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputEmailUseCaseImpl_Factory implements Factory<InputEmailUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public InputEmailUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public InputEmailUseCaseImpl get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static InputEmailUseCaseImpl_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new InputEmailUseCaseImpl_Factory(userRepositoryProvider);
  }

  public static InputEmailUseCaseImpl newInstance(UserRepository userRepository) {
    return new InputEmailUseCaseImpl(userRepository);
  }
}
