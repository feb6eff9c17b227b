/*
 * Exposes CoreModule.provideAppContext as a factory for the Application. get() calls the module on
 * every request with no caching of its own; DaggerCoreComponent wraps it in DoubleCheck to hand
 * out one Application.
 */
package ru.melrovio.smp.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideAppContextFactory implements Factory<Application> {
  private final CoreModule module;

  public CoreModule_ProvideAppContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideAppContext(module);
  }

  public static CoreModule_ProvideAppContextFactory create(CoreModule module) {
    return new CoreModule_ProvideAppContextFactory(module);
  }

  public static Application provideAppContext(CoreModule instance) {
    // Throws if the module returns null, so a null Application never reaches a dependant.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
