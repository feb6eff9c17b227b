/*
 * Exposes CoreModule.provideMarkdown as a factory for the MarkdownConfig. get() delegates to the
 * module on each call; caching is left to the DoubleCheck wrapper DaggerCoreComponent applies.
 */
package ru.melrovio.smp.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrovio.smp.core.markdown.config.MarkdownConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideMarkdownFactory implements Factory<MarkdownConfig> {
  private final CoreModule module;

  public CoreModule_ProvideMarkdownFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public MarkdownConfig get() {
    return provideMarkdown(module);
  }

  public static CoreModule_ProvideMarkdownFactory create(CoreModule module) {
    return new CoreModule_ProvideMarkdownFactory(module);
  }

  public static MarkdownConfig provideMarkdown(CoreModule instance) {
    // Rejects a null MarkdownConfig from the module by throwing.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkdown());
  }
}
