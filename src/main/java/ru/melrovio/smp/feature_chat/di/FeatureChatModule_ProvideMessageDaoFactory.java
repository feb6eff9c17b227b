/*
 * Supplies the message DAO from the Room database through FeatureChatModule. Each get() fetches
 * the database from its provider and calls the module anew, with no caching in this class. The
 * resulting DAO feeds both the message and conversation repository factories.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;

public final class FeatureChatModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final FeatureChatModule module;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public FeatureChatModule_ProvideMessageDaoFactory(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.module = module;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(module, appRoomDatabaseProvider.get());
  }

  /**
   * Creating the factory resolves nothing; the database provider is first used on get().
   */
  public static FeatureChatModule_ProvideMessageDaoFactory create(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new FeatureChatModule_ProvideMessageDaoFactory(module, appRoomDatabaseProvider);
  }

  public static MessageDao provideMessageDao(FeatureChatModule instance,
      AppRoomDatabase appRoomDatabase) {
    // Rejects a null DAO from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageDao(appRoomDatabase));
  }
}
