/*
 * Dagger factory for UserUseCaseImpl. Each get() takes a UserRepository from its provider and
 * builds a new instance. create wraps a provider, and newInstance builds the use case from a
 * repository passed in directly.
 */
package ru.melrovio.smp.feature_user.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserUseCaseImpl_Factory implements Factory<UserUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserUseCaseImpl get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserUseCaseImpl_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCaseImpl_Factory(userRepositoryProvider);
  }

  public static UserUseCaseImpl newInstance(UserRepository userRepository) {
    return new UserUseCaseImpl(userRepository);
  }
}
