/*
 * Produces ConversationPresenter instances for the injection graph. get obtains a
 * ConversationUseCase from its provider and passes it through the static provide method to the
 * conversation module. The static method can also be called directly with a module and a use case,
 * skipping the provider.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.domain.ConversationUseCase;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationPresenter;

public final class ConversationModule_ProvidePresenter$feature_chat_debugFactory implements Factory<ConversationPresenter> {
  private final ConversationModule module;

  private final Provider<ConversationUseCase> useCaseProvider;

  public ConversationModule_ProvidePresenter$feature_chat_debugFactory(ConversationModule module,
      Provider<ConversationUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ConversationPresenter get() {
    // Every get makes a new call into the module, using whatever use case the provider returns at
    // that moment.
    return providePresenter$feature_chat_debug(module, useCaseProvider.get());
  }

  public static ConversationModule_ProvidePresenter$feature_chat_debugFactory create(
      ConversationModule module, Provider<ConversationUseCase> useCaseProvider) {
    return new ConversationModule_ProvidePresenter$feature_chat_debugFactory(module, useCaseProvider);
  }

  public static ConversationPresenter providePresenter$feature_chat_debug(ConversationModule instance,
      ConversationUseCase useCase) {
    // A null presenter from the module is turned into a NullPointerException here rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter$feature_chat_debug(useCase));
  }
}
