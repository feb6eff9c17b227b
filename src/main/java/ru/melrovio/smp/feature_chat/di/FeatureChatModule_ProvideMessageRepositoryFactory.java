/*
 * Supplies the message repository by combining the ConversationApi and the message DAO through
 * FeatureChatModule. get() resolves both providers on every call, API first and then DAO, and
 * returns whatever the module builds; no instance is kept here.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository;

public final class FeatureChatModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  private final FeatureChatModule module;

  /**
   * This provider yields a ConversationApi, even though its name refers to a REST service.
   */
  private final Provider<ConversationApi> apiRestServiceProvider;

  private final Provider<MessageDao> messageDaoProvider;

  public FeatureChatModule_ProvideMessageRepositoryFactory(FeatureChatModule module,
      Provider<ConversationApi> apiRestServiceProvider, Provider<MessageDao> messageDaoProvider) {
    this.module = module;
    this.apiRestServiceProvider = apiRestServiceProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessageRepository get() {
    // If either provider throws, for example when the database behind the DAO cannot be opened,
    // the module method is never reached.
    return provideMessageRepository(module, apiRestServiceProvider.get(), messageDaoProvider.get());
  }

  public static FeatureChatModule_ProvideMessageRepositoryFactory create(FeatureChatModule module,
      Provider<ConversationApi> apiRestServiceProvider, Provider<MessageDao> messageDaoProvider) {
    return new FeatureChatModule_ProvideMessageRepositoryFactory(module, apiRestServiceProvider, messageDaoProvider);
  }

  public static MessageRepository provideMessageRepository(FeatureChatModule instance,
      ConversationApi apiRestService, MessageDao messageDao) {
    // The static form lets callers pass ready-made dependencies; a null repository from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(apiRestService, messageDao));
  }
}
