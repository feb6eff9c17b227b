/*
 * Lets the injector obtain the internet connection service from FeatureChatModule. get() pulls the
 * Application from its provider on every call and passes it to the module. Nothing is cached here,
 * so a single shared instance can only come from a wrapper such as DoubleCheck around this
 * factory.
 */
package ru.melrovio.smp.feature_chat.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.services.InternetConnectionService;

public final class FeatureChatModule_ProvideConnectionServiceFactory implements Factory<InternetConnectionService> {
  private final FeatureChatModule module;

  private final Provider<Application> applicationProvider;

  public FeatureChatModule_ProvideConnectionServiceFactory(FeatureChatModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InternetConnectionService get() {
    return provideConnectionService(module, applicationProvider.get());
  }

  public static FeatureChatModule_ProvideConnectionServiceFactory create(FeatureChatModule module,
      Provider<Application> applicationProvider) {
    return new FeatureChatModule_ProvideConnectionServiceFactory(module, applicationProvider);
  }

  public static InternetConnectionService provideConnectionService(FeatureChatModule instance,
      Application application) {
    // The static form serves callers that already hold the Application; if the module returns
    // null, a NullPointerException is thrown instead of the null entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionService(application));
  }
}
