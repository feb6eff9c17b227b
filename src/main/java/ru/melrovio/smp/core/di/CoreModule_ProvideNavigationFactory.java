/*
 * Exposes CoreModule.provideNavigation as a factory for Navigation. Each get() calls the module;
 * DaggerCoreComponent caches through DoubleCheck, and StoriesComponent passes the result into
 * every use case it builds.
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrovio.smp.core.navigation.Navigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideNavigationFactory implements Factory<Navigation> {
  private final CoreModule module;

  public CoreModule_ProvideNavigationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Navigation get() {
    return provideNavigation(module);
  }

  public static CoreModule_ProvideNavigationFactory create(CoreModule module) {
    return new CoreModule_ProvideNavigationFactory(module);
  }

  public static Navigation provideNavigation(CoreModule instance) {
    // A null Navigation from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigation());
  }
}
