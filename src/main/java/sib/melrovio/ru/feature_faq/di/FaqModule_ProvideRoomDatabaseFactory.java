/*
 * Produces the MyLunchDatabase from the Application: get asks the application provider, which in
 * the component reads it from CoreComponent, and passes it to FaqModule.provideRoomDatabase. The
 * component caches the result in DoubleCheck, and all three DAO factories draw from that cached
 * provider.
 */
package sib.melrovio.ru.feature_faq.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideRoomDatabaseFactory implements Factory<MyLunchDatabase> {
  private final FaqModule module;

  private final Provider<Application> applicationProvider;

  public FaqModule_ProvideRoomDatabaseFactory(FaqModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyLunchDatabase get() {
    // In the component, a null Application is rejected by ApplicationProvider before the module
    // method is reached.
    return provideRoomDatabase(module, applicationProvider.get());
  }

  public static FaqModule_ProvideRoomDatabaseFactory create(FaqModule module,
      Provider<Application> applicationProvider) {
    return new FaqModule_ProvideRoomDatabaseFactory(module, applicationProvider);
  }

  // Static entry for callers that hold an Application. A null database from the module throws
  // NullPointerException.
  public static MyLunchDatabase provideRoomDatabase(FaqModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDatabase(application));
  }
}
