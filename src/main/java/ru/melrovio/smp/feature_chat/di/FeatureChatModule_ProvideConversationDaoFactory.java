/*
 * Supplies the conversation DAO by passing the Room database from its provider into
 * FeatureChatModule. Each get() resolves the database provider again and calls the module again;
 * whether the same DAO comes back depends on the module and on any caching wrapper around this
 * factory.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao;

public final class FeatureChatModule_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final FeatureChatModule module;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public FeatureChatModule_ProvideConversationDaoFactory(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.module = module;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  @Override
  public ConversationDao get() {
    return provideConversationDao(module, appRoomDatabaseProvider.get());
  }

  /**
   * Takes providers rather than instances, so the database is not touched until get() runs.
   */
  public static FeatureChatModule_ProvideConversationDaoFactory create(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new FeatureChatModule_ProvideConversationDaoFactory(module, appRoomDatabaseProvider);
  }

  public static ConversationDao provideConversationDao(FeatureChatModule instance,
      AppRoomDatabase appRoomDatabase) {
    // Throws NullPointerException if the module's method yields null, so the graph never holds a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationDao(appRoomDatabase));
  }
}
