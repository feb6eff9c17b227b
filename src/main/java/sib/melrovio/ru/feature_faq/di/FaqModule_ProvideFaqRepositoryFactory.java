/*
 * Builds the FaqRepository from three DAOs and four mappers. The factory holds one provider for
 * each and, on get, draws a value from every provider and passes them with the stored FaqModule to
 * the module's provideFaqRepository. In the component the three DAO providers are
 * DoubleCheck-wrapped over one shared database, while the four mapper providers are not wrapped.
 * The component also caches this factory's own result, so within one component get is reached at
 * most once.
 */
package sib.melrovio.ru.feature_faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.ArticlesEntityMapper;
import sib.melrovio.ru.feature_faq.data.ArticlesGroupEntityMapper;
import sib.melrovio.ru.feature_faq.data.DataArticlesGroupMapper;
import sib.melrovio.ru.feature_faq.data.DataArticlesMapper;
import sib.melrovio.ru.feature_faq.data.FaqRepository;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideFaqRepositoryFactory implements Factory<FaqRepository> {
  private final FaqModule module;

  // In the component this is the cached provider built on the shared database, so repeated gets
  // return the same DAO.
  private final Provider<ArticlesGroupDao> articlesGroupDaoProvider;

  // The ArticleDao provider, stored under the name articlesDao.
  private final Provider<ArticleDao> articlesDaoProvider;

  private final Provider<ItemIconDao> itemIconDaoProvider;

  // The four mapper providers come from the mappers' own factories and are not wrapped in
  // DoubleCheck by the component.
  private final Provider<DataArticlesMapper> dataArticlesMapperProvider;

  private final Provider<ArticlesEntityMapper> articlesEntityMapperProvider;

  private final Provider<DataArticlesGroupMapper> dataArticlesGroupMapperProvider;

  private final Provider<ArticlesGroupEntityMapper> articlesGroupEntityMapperProvider;

  // Only stores the providers; nothing is fetched until get, so building this factory does not yet
  // ask for a database or any DAO.
  public FaqModule_ProvideFaqRepositoryFactory(FaqModule module,
      Provider<ArticlesGroupDao> articlesGroupDaoProvider,
      Provider<ArticleDao> articlesDaoProvider,
      Provider<ItemIconDao> itemIconDaoProvider,
      Provider<DataArticlesMapper> dataArticlesMapperProvider,
      Provider<ArticlesEntityMapper> articlesEntityMapperProvider,
      Provider<DataArticlesGroupMapper> dataArticlesGroupMapperProvider,
      Provider<ArticlesGroupEntityMapper> articlesGroupEntityMapperProvider) {
    this.module = module;
    this.articlesGroupDaoProvider = articlesGroupDaoProvider;
    this.articlesDaoProvider = articlesDaoProvider;
    this.itemIconDaoProvider = itemIconDaoProvider;
    this.dataArticlesMapperProvider = dataArticlesMapperProvider;
    this.articlesEntityMapperProvider = articlesEntityMapperProvider;
    this.dataArticlesGroupMapperProvider = dataArticlesGroupMapperProvider;
    this.articlesGroupEntityMapperProvider = articlesGroupEntityMapperProvider;
  }

  // Java evaluates the arguments left to right, so the DAO providers are asked before the mappers,
  // and the first DAO get is the one that resolves the shared database.
  @Override
  public FaqRepository get() {
    // Arguments follow the module method's parameter order. All seven types differ, so a swapped
    // argument fails to compile rather than passing the wrong object.
    return provideFaqRepository(module, articlesGroupDaoProvider.get(), articlesDaoProvider.get(), itemIconDaoProvider.get(), dataArticlesMapperProvider.get(), articlesEntityMapperProvider.get(), dataArticlesGroupMapperProvider.get(), articlesGroupEntityMapperProvider.get());
  }

  // No null checks here: a null provider surfaces only as a NullPointerException on the first get.
  public static FaqModule_ProvideFaqRepositoryFactory create(FaqModule module,
      Provider<ArticlesGroupDao> articlesGroupDaoProvider,
      Provider<ArticleDao> articlesDaoProvider,
      Provider<ItemIconDao> itemIconDaoProvider,
      Provider<DataArticlesMapper> dataArticlesMapperProvider,
      Provider<ArticlesEntityMapper> articlesEntityMapperProvider,
      Provider<DataArticlesGroupMapper> dataArticlesGroupMapperProvider,
      Provider<ArticlesGroupEntityMapper> articlesGroupEntityMapperProvider) {
    // Equivalent to the public constructor, with the same arguments in the same order.
    return new FaqModule_ProvideFaqRepositoryFactory(module, articlesGroupDaoProvider, articlesDaoProvider, itemIconDaoProvider, dataArticlesMapperProvider, articlesEntityMapperProvider, dataArticlesGroupMapperProvider, articlesGroupEntityMapperProvider);
  }

  // Static so callers that already hold the DAOs and mappers can skip the providers. A null
  // repository from the module throws NullPointerException instead of being returned.
  public static FaqRepository provideFaqRepository(FaqModule instance,
      ArticlesGroupDao articlesGroupDao, ArticleDao articlesDao, ItemIconDao itemIconDao,
      DataArticlesMapper dataArticlesMapper, ArticlesEntityMapper articlesEntityMapper,
      DataArticlesGroupMapper dataArticlesGroupMapper,
      ArticlesGroupEntityMapper articlesGroupEntityMapper) {
    // checkNotNullFromProvides returns its argument unchanged when it is not null, so the
    // repository reaches the caller exactly as the module built it.
    return Preconditions.checkNotNullFromProvides(instance.provideFaqRepository(articlesGroupDao, articlesDao, itemIconDao, dataArticlesMapper, articlesEntityMapper, dataArticlesGroupMapper, articlesGroupEntityMapper));
  }
}
