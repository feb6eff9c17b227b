/*
 * Creates NotificatorImpl for Dagger from an Android Context and a UserRepository. Both Providers
 * are stored at construction, and each get reads them again and passes the values to newInstance,
 * the shared constructor call.
 */
package ru.melrovio.smp.feature_notificator.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificatorImpl_Factory implements Factory<NotificatorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificatorImpl_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificatorImpl get() {
    // The Context is resolved before the UserRepository, and both are resolved on every call; the
    // factory itself keeps no instance between calls.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static NotificatorImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificatorImpl_Factory(contextProvider, userRepositoryProvider);
  }

  public static NotificatorImpl newInstance(Context context, UserRepository userRepository) {
    return new NotificatorImpl(context, userRepository);
  }
}
