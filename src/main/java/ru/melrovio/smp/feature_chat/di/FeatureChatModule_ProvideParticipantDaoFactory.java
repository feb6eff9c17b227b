/*
 * Supplies the participant DAO by passing the Room database from its provider to
 * FeatureChatModule. Every get() repeats both steps without caching, and the DAO is one of the
 * three the conversation repository factory depends on.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao;

public final class FeatureChatModule_ProvideParticipantDaoFactory implements Factory<ParticipantDao> {
  private final FeatureChatModule module;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public FeatureChatModule_ProvideParticipantDaoFactory(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.module = module;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  @Override
  public ParticipantDao get() {
    return provideParticipantDao(module, appRoomDatabaseProvider.get());
  }

  /**
   * Stores the module and provider only; the database is resolved lazily in get().
   */
  public static FeatureChatModule_ProvideParticipantDaoFactory create(FeatureChatModule module,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new FeatureChatModule_ProvideParticipantDaoFactory(module, appRoomDatabaseProvider);
  }

  public static ParticipantDao provideParticipantDao(FeatureChatModule instance,
      AppRoomDatabase appRoomDatabase) {
    // Throws NullPointerException when the module returns null, keeping the graph free of null
    // DAOs.
    return Preconditions.checkNotNullFromProvides(instance.provideParticipantDao(appRoomDatabase));
  }
}
