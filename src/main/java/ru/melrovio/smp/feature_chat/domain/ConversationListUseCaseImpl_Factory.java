/*
 * Builds ConversationListUseCaseImpl instances for Dagger from a single ConversationRepository
 * Provider, which the factory keeps and reads on every request; create wraps a Provider into a
 * factory, and newInstance is the plain constructor call that get and direct callers share.
 */
package ru.melrovio.smp.feature_chat.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;

public final class ConversationListUseCaseImpl_Factory implements Factory<ConversationListUseCaseImpl> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationListUseCaseImpl_Factory(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationListUseCaseImpl get() {
    // The repository is pulled from its Provider on each call, so every result is a new use case,
    // and it shares a repository only if that Provider itself hands back one instance.
    return newInstance(conversationRepositoryProvider.get());
  }

  public static ConversationListUseCaseImpl_Factory create(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationListUseCaseImpl_Factory(conversationRepositoryProvider);
  }

  public static ConversationListUseCaseImpl newInstance(
      ConversationRepository conversationRepository) {
    return new ConversationListUseCaseImpl(conversationRepository);
  }
}
