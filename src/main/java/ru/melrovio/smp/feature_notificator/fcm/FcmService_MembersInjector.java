/*
 * Sets FcmService's notificator and userRepository fields from two Dagger providers. create only
 * wraps the providers. injectMembers asks each provider for a value when it runs, notificator
 * first, and passes it to the matching static setter. Other injection code can also call those
 * setters directly with a value it already holds.
 */
package ru.melrovio.smp.feature_notificator.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melrovio.smp.feature_notificator.base.Notificator;
import ru.melrovio.smp.feature_user.data.UserRepository;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<Notificator> notificatorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FcmService_MembersInjector(Provider<Notificator> notificatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.notificatorProvider = notificatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FcmService> create(
      Provider<Notificator> notificatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FcmService_MembersInjector(notificatorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    // Each call pulls fresh values from the providers, so whether FcmService instances share them
    // depends on how those providers are scoped.
    injectNotificator(instance, notificatorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectNotificator(FcmService instance, Notificator notificator) {
    instance.notificator = notificator;
  }

  public static void injectUserRepository(FcmService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
