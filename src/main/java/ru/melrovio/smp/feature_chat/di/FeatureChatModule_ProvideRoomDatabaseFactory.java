/*
 * Creates the Room database from the Application through FeatureChatModule. It is the root that
 * the conversation, message and participant DAO factories draw on, and get() calls the module
 * again each time. Unless a caching wrapper or the module shares one database, every call can open
 * a new database object.
 */
package ru.melrovio.smp.feature_chat.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;

public final class FeatureChatModule_ProvideRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  private final FeatureChatModule module;

  private final Provider<Application> applicationProvider;

  public FeatureChatModule_ProvideRoomDatabaseFactory(FeatureChatModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppRoomDatabase get() {
    return provideRoomDatabase(module, applicationProvider.get());
  }

  /**
   * Building the factory does not touch the Application; it is pulled only when get() runs.
   */
  public static FeatureChatModule_ProvideRoomDatabaseFactory create(FeatureChatModule module,
      Provider<Application> applicationProvider) {
    return new FeatureChatModule_ProvideRoomDatabaseFactory(module, applicationProvider);
  }

  public static AppRoomDatabase provideRoomDatabase(FeatureChatModule instance,
      Application application) {
    // A null database from the module throws NullPointerException here rather than later in a DAO
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDatabase(application));
  }
}
