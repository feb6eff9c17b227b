/*
 * Exposes CoreModule.provideEntryPointActivity as a factory for the EntryPointClass. Each get()
 * calls the module again; DaggerCoreComponent wraps the factory in DoubleCheck so
 * entryPointActivity() returns the same value every time.
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrovio.smp.core.navigation.entry.EntryPointClass;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideEntryPointActivityFactory implements Factory<EntryPointClass> {
  private final CoreModule module;

  public CoreModule_ProvideEntryPointActivityFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public EntryPointClass get() {
    return provideEntryPointActivity(module);
  }

  public static CoreModule_ProvideEntryPointActivityFactory create(CoreModule module) {
    return new CoreModule_ProvideEntryPointActivityFactory(module);
  }

  public static EntryPointClass provideEntryPointActivity(CoreModule instance) {
    // Null from the module method throws here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideEntryPointActivity());
  }
}
