/*
 * Builds ConversationRepositoryImpl for Dagger from five providers: the remote ConversationApi,
 * three DAOs (conversation, message and participant) and SharedPreferences. create wraps the
 * providers into a factory, get pulls one value from each provider on every call and hands them to
 * newInstance, and newInstance calls the repository constructor directly.
 */
package ru.melrovio.smp.feature_chat.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao;
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConversationRepositoryImpl_Factory implements Factory<ConversationRepositoryImpl> {
  private final Provider<ConversationApi> remoteApiProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ParticipantDao> participantDaoProvider;

  private final Provider<SharedPreferences> commonSharedPrefsProvider;

  // The parameter order here matches the order used by get and newInstance; reordering one without
  // the others would pass the wrong dependency.
  public ConversationRepositoryImpl_Factory(Provider<ConversationApi> remoteApiProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ParticipantDao> participantDaoProvider,
      Provider<SharedPreferences> commonSharedPrefsProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.participantDaoProvider = participantDaoProvider;
    this.commonSharedPrefsProvider = commonSharedPrefsProvider;
  }

  @Override
  public ConversationRepositoryImpl get() {
    // Each call asks every provider again and builds a new repository; whether the dependencies
    // are shared depends on how each provider is scoped.
    return newInstance(remoteApiProvider.get(), conversationDaoProvider.get(), messageDaoProvider.get(), participantDaoProvider.get(), commonSharedPrefsProvider.get());
  }

  public static ConversationRepositoryImpl_Factory create(
      Provider<ConversationApi> remoteApiProvider, Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ParticipantDao> participantDaoProvider,
      Provider<SharedPreferences> commonSharedPrefsProvider) {
    return new ConversationRepositoryImpl_Factory(remoteApiProvider, conversationDaoProvider, messageDaoProvider, participantDaoProvider, commonSharedPrefsProvider);
  }

  // Lets callers build the repository from ready instances without going through providers.
  public static ConversationRepositoryImpl newInstance(ConversationApi remoteApi,
      ConversationDao conversationDao, MessageDao messageDao, ParticipantDao participantDao,
      SharedPreferences commonSharedPrefs) {
    return new ConversationRepositoryImpl(remoteApi, conversationDao, messageDao, participantDao, commonSharedPrefs);
  }
}
