/*
 * Supplies the conversation repository. It combines the conversation REST API, three DAOs
 * (conversations, messages, participants) and SharedPreferences through FeatureChatModule. get()
 * resolves all five providers on every call and then invokes the module; this factory keeps no
 * instance between calls.
 */
package ru.melrovio.smp.feature_chat.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao;
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;

public final class FeatureChatModule_ProvideConversationRepositoryFactory implements Factory<ConversationRepository> {
  private final FeatureChatModule module;

  /**
   * Despite its name, this provider yields the ConversationApi, the same type the message
   * repository factory consumes.
   */
  private final Provider<ConversationApi> apiRestServiceProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ParticipantDao> participantDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FeatureChatModule_ProvideConversationRepositoryFactory(FeatureChatModule module,
      Provider<ConversationApi> apiRestServiceProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ParticipantDao> participantDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.apiRestServiceProvider = apiRestServiceProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.participantDaoProvider = participantDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConversationRepository get() {
    // The arguments are resolved left to right: API, conversation DAO, message DAO, participant
    // DAO, then preferences. An exception from any provider, for example while opening the
    // database behind a DAO, surfaces from this call before the module runs.
    return provideConversationRepository(module, apiRestServiceProvider.get(), conversationDaoProvider.get(), messageDaoProvider.get(), participantDaoProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static FeatureChatModule_ProvideConversationRepositoryFactory create(
      FeatureChatModule module, Provider<ConversationApi> apiRestServiceProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ParticipantDao> participantDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FeatureChatModule_ProvideConversationRepositoryFactory(module, apiRestServiceProvider, conversationDaoProvider, messageDaoProvider, participantDaoProvider, sharedPreferencesProvider);
  }

  public static ConversationRepository provideConversationRepository(FeatureChatModule instance,
      ConversationApi apiRestService, ConversationDao conversationDao, MessageDao messageDao,
      ParticipantDao participantDao, SharedPreferences sharedPreferences) {
    // Parameter order must match the module method. A null repository from the module throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationRepository(apiRestService, conversationDao, messageDao, participantDao, sharedPreferences));
  }
}
