/*
 * Supplies a ConversationListPresenter to the injection graph by asking the conversation list
 * module to build one from a use case. get pulls a use case from its provider and hands it to the
 * static provide method. That method calls the module and rejects a null result.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.domain.ConversationListUseCase;
import ru.melrovio.smp.feature_chat.ui.list.ConversationListPresenter;

public final class ConversationListModule_ProvidePresenter$feature_chat_debugFactory implements Factory<ConversationListPresenter> {
  private final ConversationListModule module;

  private final Provider<ConversationListUseCase> useCaseProvider;

  public ConversationListModule_ProvidePresenter$feature_chat_debugFactory(
      ConversationListModule module, Provider<ConversationListUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ConversationListPresenter get() {
    // Nothing is cached here: each get asks useCaseProvider again and calls the module again.
    // Whether presenters are shared depends on how this factory is wrapped where it is used.
    return providePresenter$feature_chat_debug(module, useCaseProvider.get());
  }

  public static ConversationListModule_ProvidePresenter$feature_chat_debugFactory create(
      ConversationListModule module, Provider<ConversationListUseCase> useCaseProvider) {
    return new ConversationListModule_ProvidePresenter$feature_chat_debugFactory(module, useCaseProvider);
  }

  public static ConversationListPresenter providePresenter$feature_chat_debug(
      ConversationListModule instance, ConversationListUseCase useCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter$feature_chat_debug(useCase));
  }
}
