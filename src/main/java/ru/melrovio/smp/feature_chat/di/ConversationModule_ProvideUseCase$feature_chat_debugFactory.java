/*
 * Builds a ConversationUseCase from four dependencies: the message repository, the conversation
 * repository, the user repository and the navigation object. Each dependency sits behind its own
 * provider, and all four are resolved in one get call. The static method passes them, in that
 * order, to the conversation module, whose return value must not be null.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository;
import ru.melrovio.smp.feature_chat.domain.ConversationUseCase;
import ru.melrovio.smp.feature_user.data.UserRepository;

public final class ConversationModule_ProvideUseCase$feature_chat_debugFactory implements Factory<ConversationUseCase> {
  private final ConversationModule module;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  public ConversationModule_ProvideUseCase$feature_chat_debugFactory(ConversationModule module,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Navigation> navigationProvider) {
    this.module = module;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ConversationUseCase get() {
    // Java evaluates arguments left to right, so the message repository provider is asked first
    // and navigation last. If one provider throws, the later ones are not called and no use case
    // is built.
    return provideUseCase$feature_chat_debug(module, messageRepositoryProvider.get(), conversationRepositoryProvider.get(), userRepositoryProvider.get(), navigationProvider.get());
  }

  /**
   * Only stores the providers, so building the factory does not resolve any repository or
   * navigation object.
   */
  public static ConversationModule_ProvideUseCase$feature_chat_debugFactory create(
      ConversationModule module, Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Navigation> navigationProvider) {
    return new ConversationModule_ProvideUseCase$feature_chat_debugFactory(module, messageRepositoryProvider, conversationRepositoryProvider, userRepositoryProvider, navigationProvider);
  }

  public static ConversationUseCase provideUseCase$feature_chat_debug(ConversationModule instance,
      MessageRepository messageRepository, ConversationRepository conversationRepository,
      UserRepository userRepository, Navigation navigation) {
    // Forwards the four dependencies to the module unchanged and throws NullPointerException if
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase$feature_chat_debug(messageRepository, conversationRepository, userRepository, navigation));
  }
}
