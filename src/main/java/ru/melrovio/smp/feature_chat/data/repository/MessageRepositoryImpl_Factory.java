/*
 * Builds MessageRepositoryImpl for Dagger from a ConversationApi provider and a MessageDao
 * provider. get pulls one value from each provider on every call and passes them to newInstance,
 * which calls the constructor directly, and create wraps the two providers into a factory.
 */
package ru.melrovio.smp.feature_chat.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessageRepositoryImpl_Factory implements Factory<MessageRepositoryImpl> {
  private final Provider<ConversationApi> remoteApiProvider;

  private final Provider<MessageDao> messageDaoProvider;

  public MessageRepositoryImpl_Factory(Provider<ConversationApi> remoteApiProvider,
      Provider<MessageDao> messageDaoProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessageRepositoryImpl get() {
    // A new repository is made on each call. Whether the API and DAO instances are shared depends
    // on the scope of their providers.
    return newInstance(remoteApiProvider.get(), messageDaoProvider.get());
  }

  public static MessageRepositoryImpl_Factory create(Provider<ConversationApi> remoteApiProvider,
      Provider<MessageDao> messageDaoProvider) {
    return new MessageRepositoryImpl_Factory(remoteApiProvider, messageDaoProvider);
  }

  public static MessageRepositoryImpl newInstance(ConversationApi remoteApi,
      MessageDao messageDao) {
    return new MessageRepositoryImpl(remoteApi, messageDao);
  }
}
