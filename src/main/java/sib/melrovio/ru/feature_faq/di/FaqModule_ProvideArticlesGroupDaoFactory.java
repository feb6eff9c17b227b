/*
 * Supplies an ArticlesGroupDao by passing the database from its provider to
 * FaqModule.provideArticlesGroupDao. The component wraps this factory in DoubleCheck and feeds it
 * the same cached database provider as the other two DAO factories.
 */
package sib.melrovio.ru.feature_faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideArticlesGroupDaoFactory implements Factory<ArticlesGroupDao> {
  // The same FaqModule object that the component passes to all six of its provider factories.
  private final FaqModule module;

  private final Provider<MyLunchDatabase> myLunchDatabaseProvider;

  public FaqModule_ProvideArticlesGroupDaoFactory(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    this.module = module;
    this.myLunchDatabaseProvider = myLunchDatabaseProvider;
  }

  @Override
  public ArticlesGroupDao get() {
    // Nothing is cached here: without the component's DoubleCheck wrapper, every get would call
    // the module and could return a new DAO.
    return provideArticlesGroupDao(module, myLunchDatabaseProvider.get());
  }

  public static FaqModule_ProvideArticlesGroupDaoFactory create(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    return new FaqModule_ProvideArticlesGroupDaoFactory(module, myLunchDatabaseProvider);
  }

  // Static so a caller that already holds a database can skip the provider. A null result from the
  // module throws NullPointerException instead of being returned.
  public static ArticlesGroupDao provideArticlesGroupDao(FaqModule instance,
      MyLunchDatabase myLunchDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticlesGroupDao(myLunchDatabase));
  }
}
