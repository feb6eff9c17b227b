/*
 * Adapts NotificatorModule's provideRepository method to a Factory that yields a Notificator. The
 * module, a Context Provider and a UserRepository Provider are stored. Each get resolves the two
 * Providers and passes them to the module method through the static helper. The factory itself
 * caches nothing.
 */
package ru.melrovio.smp.feature_notificator.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_notificator.base.Notificator;
import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificatorModule_ProvideRepositoryFactory implements Factory<Notificator> {
  private final NotificatorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificatorModule_ProvideRepositoryFactory(NotificatorModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Notificator get() {
    // Context is resolved before UserRepository on every call. Callers that need one shared
    // Notificator must wrap this factory, as the component does with DoubleCheck.
    return provideRepository(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static NotificatorModule_ProvideRepositoryFactory create(NotificatorModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new NotificatorModule_ProvideRepositoryFactory(module, contextProvider, userRepositoryProvider);
  }

  public static Notificator provideRepository(NotificatorModule instance, Context context,
      UserRepository userRepository) {
    // A null return from the module method throws NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(context, userRepository));
  }
}
