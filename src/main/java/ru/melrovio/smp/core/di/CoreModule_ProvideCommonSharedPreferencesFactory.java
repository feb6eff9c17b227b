/*
 * Exposes CoreModule.provideCommonSharedPreferences as a factory for SharedPreferences. Each get()
 * calls the module method again, so any single shared instance depends on the DoubleCheck wrapper
 * DaggerCoreComponent puts around this factory.
 */
package ru.melrovio.smp.core.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCommonSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  public CoreModule_ProvideCommonSharedPreferencesFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideCommonSharedPreferences(module);
  }

  public static CoreModule_ProvideCommonSharedPreferencesFactory create(CoreModule module) {
    return new CoreModule_ProvideCommonSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideCommonSharedPreferences(CoreModule instance) {
    // A null result from the module throws here instead of passing on.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonSharedPreferences());
  }
}
