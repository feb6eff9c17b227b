/*
 * Supplies an ArticleDao by handing the database from its provider to the stored FaqModule's
 * provideArticleDao. The component builds it through create and wraps it in DoubleCheck over the
 * cached database provider, so within one component the module method runs at most once.
 */
package sib.melrovio.ru.feature_faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideArticleDaoFactory implements Factory<ArticleDao> {
  private final FaqModule module;

  private final Provider<MyLunchDatabase> myLunchDatabaseProvider;

  public FaqModule_ProvideArticleDaoFactory(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    this.module = module;
    this.myLunchDatabaseProvider = myLunchDatabaseProvider;
  }

  @Override
  public ArticleDao get() {
    // Each call asks the database provider again and calls the module again; this factory keeps no
    // instance, so any reuse comes from the DoubleCheck wrapper the component puts around it.
    return provideArticleDao(module, myLunchDatabaseProvider.get());
  }

  public static FaqModule_ProvideArticleDaoFactory create(FaqModule module,
      Provider<MyLunchDatabase> myLunchDatabaseProvider) {
    return new FaqModule_ProvideArticleDaoFactory(module, myLunchDatabaseProvider);
  }

  // Static so a caller that already holds a database can skip the provider. A null result from the
  // module throws NullPointerException.
  public static ArticleDao provideArticleDao(FaqModule instance, MyLunchDatabase myLunchDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleDao(myLunchDatabase));
  }
}
