/*
 * Wires the FAQ feature's objects for Dagger. The builder collects an optional module and a
 * required core component, and the component implementation links providers in one chain:
 * application, Room database, three DAOs, repository, presenter. Each link past the application is
 * wrapped in DoubleCheck, so each object is made once per component instance and then shared.
 * Nothing is built until getFaqPresenter is first called and pulls the chain from the end.
 */
package sib.melrovio.ru.feature_faq.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;

import sib.melrovio.ru.feature_faq.data.ArticlesEntityMapper_Factory;
import sib.melrovio.ru.feature_faq.data.ArticlesGroupEntityMapper_Factory;
import sib.melrovio.ru.feature_faq.data.DataArticlesGroupMapper_Factory;
import sib.melrovio.ru.feature_faq.data.DataArticlesMapper_Factory;
import sib.melrovio.ru.feature_faq.data.FaqRepository;
import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao;
import sib.melrovio.ru.feature_faq.presentation.FaqPresenter;
import sib.melrovio.ru.feature_faq.ui.FaqFragment;

@SuppressWarnings("unchecked")
public final class DaggerFaqComponent {
  private DaggerFaqComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FaqModule faqModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder faqModule(FaqModule faqModule) {
      // A null argument throws at once, so the build step never sees a null module that was set on
      // purpose.
      this.faqModule = Preconditions.checkNotNull(faqModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FaqComponent build() {
      // The module may be left out; a fresh default module is used in that case.
      if (faqModule == null) {
        this.faqModule = new FaqModule();
      }
      // The core component has no default, so build throws IllegalStateException if coreComponent
      // was never called.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new FaqComponentImpl(faqModule, coreComponent);
    }
  }

  private static final class FaqComponentImpl implements FaqComponent {
    private final FaqComponentImpl faqComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<MyLunchDatabase> provideRoomDatabaseProvider;

    private Provider<ArticlesGroupDao> provideArticlesGroupDaoProvider;

    private Provider<ArticleDao> provideArticleDaoProvider;

    private Provider<ItemIconDao> provideItemIconDaoProvider;

    private Provider<FaqRepository> provideFaqRepositoryProvider;

    private Provider<FaqPresenter> provideFaqPresenterProvider;

    private FaqComponentImpl(FaqModule faqModule, CoreComponent coreComponentParam) {

      initialize(faqModule, coreComponentParam);

    }

    /**
     * Each provider takes the fields assigned above it, so these lines must keep this order;
     * moving one up would hand a null provider to its factory.
     */
    private void initialize(final FaqModule faqModule, final CoreComponent coreComponentParam) {
      this.applicationProvider = new ApplicationProvider(coreComponentParam);
      this.provideRoomDatabaseProvider = DoubleCheck.provider(FaqModule_ProvideRoomDatabaseFactory.create(faqModule, applicationProvider));
      this.provideArticlesGroupDaoProvider = DoubleCheck.provider(FaqModule_ProvideArticlesGroupDaoFactory.create(faqModule, provideRoomDatabaseProvider));
      this.provideArticleDaoProvider = DoubleCheck.provider(FaqModule_ProvideArticleDaoFactory.create(faqModule, provideRoomDatabaseProvider));
      this.provideItemIconDaoProvider = DoubleCheck.provider(FaqModule_ProvideItemIconDaoFactory.create(faqModule, provideRoomDatabaseProvider));
      // The four mapper factories are not wrapped in DoubleCheck, unlike the DAOs and the
      // repository passed in beside them.
      this.provideFaqRepositoryProvider = DoubleCheck.provider(FaqModule_ProvideFaqRepositoryFactory.create(faqModule, provideArticlesGroupDaoProvider, provideArticleDaoProvider, provideItemIconDaoProvider, DataArticlesMapper_Factory.create(), ArticlesEntityMapper_Factory.create(), DataArticlesGroupMapper_Factory.create(), ArticlesGroupEntityMapper_Factory.create()));
      this.provideFaqPresenterProvider = DoubleCheck.provider(FaqModule_ProvideFaqPresenterFactory.create(faqModule, provideFaqRepositoryProvider));
    }

    @Override
    public void inject(FaqFragment fragment) {
    }

    @Override
    public FaqPresenter getFaqPresenter() {
      // The first call builds the presenter, repository, DAOs and database in turn; later calls
      // return that same presenter.
      return provideFaqPresenterProvider.get();
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final CoreComponent coreComponent;

      ApplicationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      /**
       * Asks the core component for the application on each call. A null result throws instead of
       * reaching the database factory.
       */
      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.application());
      }
    }
  }
}
