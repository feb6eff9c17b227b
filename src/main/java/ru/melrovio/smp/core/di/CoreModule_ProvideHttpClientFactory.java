/*
 * Exposes CoreModule.provideHttpClient as a factory for an OkHttpClient. Without a wrapper, every
 * get() would ask the module again; DaggerCoreComponent adds DoubleCheck to keep one client.
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final CoreModule module;

  public CoreModule_ProvideHttpClientFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module);
  }

  public static CoreModule_ProvideHttpClientFactory create(CoreModule module) {
    return new CoreModule_ProvideHttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(CoreModule instance) {
    // Throws if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient());
  }
}
