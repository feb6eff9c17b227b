/*
 * Supplies StoriesLocalSourceImpl instances for Dagger injection. get pulls a Context, a
 * UserRepository and a CoreComponent from its three providers and passes them to newInstance,
 * which constructs a new object on every call.
 */
package ru.melrovio.feature_story.data.datasources;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_user.data.UserRepository;

public final class StoriesLocalSourceImpl_Factory implements Factory<StoriesLocalSourceImpl> {
  /**
   * The providers are read on each get, not at construction. Their own scoping therefore decides
   * whether dependencies are shared between instances.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoreComponent> coreModuleProvider;

  public StoriesLocalSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CoreComponent> coreModuleProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coreModuleProvider = coreModuleProvider;
  }

  @Override
  public StoriesLocalSourceImpl get() {
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), coreModuleProvider.get());
  }

  public static StoriesLocalSourceImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CoreComponent> coreModuleProvider) {
    return new StoriesLocalSourceImpl_Factory(contextProvider, userRepositoryProvider, coreModuleProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, skipping the providers. The
   * argument order matches the StoriesLocalSourceImpl constructor: context, user repository, core
   * component.
   */
  public static StoriesLocalSourceImpl newInstance(Context context,
      UserRepository userRepository, CoreComponent coreModule) {
    return new StoriesLocalSourceImpl(context, userRepository, coreModule);
  }
}
