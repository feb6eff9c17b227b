/*
 * Exposes CoreModule.provideRetrofit as a factory for Retrofit. get() calls the module each time;
 * DaggerCoreComponent keeps one instance through DoubleCheck, and StoriesComponent reads it via
 * retrofit().
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final CoreModule module;

  public CoreModule_ProvideRetrofitFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static CoreModule_ProvideRetrofitFactory create(CoreModule module) {
    return new CoreModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(CoreModule instance) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit());
  }
}
