/*
 * Supplies an ItemIconDao by passing the database from its provider to
 * FaqModule.provideItemIconDao. In the component this factory is wrapped in DoubleCheck and shares
 * the cached database provider with the two FAQ DAO factories, so all three DAOs sit on one
 * database.
 */
package sib.melrovio.ru.feature_faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideItemIconDaoFactory implements Factory<ItemIconDao> {
  private final FaqModule module;

  private final Provider<MyLunchDatabase> myLunchDatabaseProvider;

  public FaqModule_ProvideItemIconDaoFactory(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    this.module = module;
    this.myLunchDatabaseProvider = myLunchDatabaseProvider;
  }

  @Override
  public ItemIconDao get() {
    // Each call fetches the database and calls the module again; the single-instance behaviour
    // comes only from the component's wrapper.
    return provideItemIconDao(module, myLunchDatabaseProvider.get());
  }

  public static FaqModule_ProvideItemIconDaoFactory create(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    return new FaqModule_ProvideItemIconDaoFactory(module, myLunchDatabaseProvider);
  }

  // Static so a caller that already holds a database can skip the provider. A null result from the
  // module throws NullPointerException instead of being returned.
  public static ItemIconDao provideItemIconDao(FaqModule instance, MyLunchDatabase myLunchDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemIconDao(myLunchDatabase));
  }
}
