/*
 * Builds ConversationListUseCase instances for the injection graph from a ConversationRepository.
 * get takes the repository from its provider, and the static method forwards it to the module,
 * whose result must be non-null.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.domain.ConversationListUseCase;

public final class ConversationListModule_ProvideUseCase$feature_chat_debugFactory implements Factory<ConversationListUseCase> {
  private final ConversationListModule module;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationListModule_ProvideUseCase$feature_chat_debugFactory(
      ConversationListModule module,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.module = module;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationListUseCase get() {
    // Each call resolves the repository provider and invokes the module anew. Whether the same
    // repository comes back depends only on that provider.
    return provideUseCase$feature_chat_debug(module, conversationRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor. The providers are stored, not resolved, so creating the factory
   * does no work until get is called.
   */
  public static ConversationListModule_ProvideUseCase$feature_chat_debugFactory create(
      ConversationListModule module,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationListModule_ProvideUseCase$feature_chat_debugFactory(module, conversationRepositoryProvider);
  }

  public static ConversationListUseCase provideUseCase$feature_chat_debug(
      ConversationListModule instance, ConversationRepository conversationRepository) {
    // Throws NullPointerException instead of returning null when the module's method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase$feature_chat_debug(conversationRepository));
  }
}
