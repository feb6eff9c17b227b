/*
 * Dagger factory for InputCodeUseCaseImpl, built from a UserRepository and a DataBridging. Each
 * get() reads both providers and builds a new instance, so whether the dependencies are shared
 * depends on those providers. create wraps the providers, and newInstance builds directly from
 * given values.
 */
package ru.melrovio.smp.feature_user.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputCodeUseCaseImpl_Factory implements Factory<InputCodeUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataBridging> dataBridgingProvider;

  public InputCodeUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider, Provider<DataBridging> dataBridgingProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataBridgingProvider = dataBridgingProvider;
  }

  @Override
  public InputCodeUseCaseImpl get() {
    // The repository provider is read first, then the data bridge, matching the constructor order.
    return newInstance(userRepositoryProvider.get(), dataBridgingProvider.get());
  }

  public static InputCodeUseCaseImpl_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<DataBridging> dataBridgingProvider) {
    return new InputCodeUseCaseImpl_Factory(userRepositoryProvider, dataBridgingProvider);
  }

  public static InputCodeUseCaseImpl newInstance(UserRepository userRepository, DataBridging dataBridging) {
    return new InputCodeUseCaseImpl(userRepository, dataBridging);
  }
}
