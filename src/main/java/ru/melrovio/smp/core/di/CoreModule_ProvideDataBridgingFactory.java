/*
 * Exposes CoreModule.provideDataBridging as a factory for DataBridging. It holds only the module
 * and calls it on each get(). One instance per component comes from the DoubleCheck wrapper in
 * DaggerCoreComponent.
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrovio.smp.core.databridge.DataBridging;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideDataBridgingFactory implements Factory<DataBridging> {
  private final CoreModule module;

  public CoreModule_ProvideDataBridgingFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public DataBridging get() {
    return provideDataBridging(module);
  }

  public static CoreModule_ProvideDataBridgingFactory create(CoreModule module) {
    return new CoreModule_ProvideDataBridgingFactory(module);
  }

  public static DataBridging provideDataBridging(CoreModule instance) {
    // Throws when the module yields null, so consumers can rely on a non-null DataBridging.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBridging());
  }
}
