/*
 * Supplies ConversationUseCaseImpl2 to Dagger by holding four Providers, for messages,
 * conversations, users and navigation, and resolving them only when get is called. get feeds the
 * resolved values to newInstance, which is the one place the constructor is called, so a change to
 * the constructor's parameters must be mirrored there, in get, in the factory constructor and in
 * create. The factory keeps no cached result: each get builds a new object.
 */
package ru.melrovio.smp.feature_chat.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository;
import ru.melrovio.smp.feature_user.data.UserRepository;

@SuppressWarnings("RedundantUnboxing")
public final class ConversationUseCaseImpl2_Factory implements Factory<ConversationUseCaseImpl2> {
  /**
   * The four Provider fields are set once in the constructor and never reassigned, so one factory
   * always resolves from the same sources.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  public ConversationUseCaseImpl2_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Navigation> navigationProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ConversationUseCaseImpl2 get() {
    // Providers are resolved left to right in the constructor's parameter order: message,
    // conversation, user, navigation. Swapping two arguments of the same type would not be caught,
    // but these four types differ, so a mismatch fails to compile.
    return newInstance(messageRepositoryProvider.get(), conversationRepositoryProvider.get(), userRepositoryProvider.get(), navigationProvider.get());
  }

  public static ConversationUseCaseImpl2_Factory create(Provider<MessageRepository> messageRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Navigation> navigationProvider) {
    return new ConversationUseCaseImpl2_Factory(messageRepositoryProvider, conversationRepositoryProvider, userRepositoryProvider, navigationProvider);
  }

  /**
   * Static so that component code or a test can build the use case from ready dependencies without
   * wrapping them in Providers first.
   */
  public static ConversationUseCaseImpl2 newInstance(MessageRepository messageRepository,
      ConversationRepository conversationRepository, UserRepository userRepository,
      Navigation navigation) {
    return new ConversationUseCaseImpl2(messageRepository, conversationRepository, userRepository, navigation);
  }
}
