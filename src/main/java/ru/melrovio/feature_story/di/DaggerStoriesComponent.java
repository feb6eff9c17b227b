/*
 * Builds the stories feature's object graph from two parent components: one supplies context,
 * navigation and Retrofit, and the other supplies the user repository. The Builder collects both
 * parents, and build() fails fast if either is missing. At construction the component wires a
 * Retrofit provider into one cached RestApi provider. Each getPresenter() call assembles a fresh
 * chain of local source, repository, use case and presenter, and the RestApi is the only object
 * shared between calls. inject(StoriesFragment) gives the fragment a new StoriesAdapter as its
 * pager adapter.
 */
package ru.melrovio.feature_story.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.feature_story.data.datasources.RestApi;
import ru.melrovio.feature_story.data.datasources.StoriesLocalSourceImpl;
import ru.melrovio.feature_story.data.repository.StoriesRepositoryImpl;
import ru.melrovio.feature_story.domain.StoriesUseCaseImpl;
import ru.melrovio.feature_story.ui.item.fragment.StoriesFragment;
import ru.melrovio.feature_story.ui.item.fragment.StoriesFragment_MembersInjector;
import ru.melrovio.feature_story.ui.item.fragment.StoriesPresenter;
import ru.melrovio.feature_story.ui.item.fragment.StoriesPresenterImpl;
import ru.melrovio.feature_story.ui.item.viewpager.StoriesAdapter;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStoriesComponent {
  private DaggerStoriesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureUserComponent featureUserComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // checkNotNull throws at once on a null parent, so the error shows up at this setter instead
      // of later in build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    public StoriesComponent build() {
      // Each requirement check throws if its setter was never called, so a component can never
      // hold a null parent.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new StoriesComponentImpl(coreComponent, featureUserComponent);
    }
  }

  private static final class StoriesComponentImpl implements StoriesComponent {
    private final CoreComponent coreComponent;

    private final FeatureUserComponent featureUserComponent;

    private final StoriesComponentImpl storiesComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<RestApi> provideRestApiProvider;

    private StoriesComponentImpl(CoreComponent coreComponent,
        FeatureUserComponent featureUserComponent) {

      this.coreComponent = coreComponent;
      this.featureUserComponent = featureUserComponent;

      // initialize fills the two provider fields, so no method that reads provideRestApiProvider
      // may run before this call, or it would see null.
      initialize(coreComponent, featureUserComponent);

    }

    private StoriesLocalSourceImpl storiesLocalSourceImpl() {
      // Context and user repository are fetched from the parents on every call, and
      // checkNotNullFromComponent throws if a parent returns null; the whole CoreComponent is
      // passed in as well.
      return new StoriesLocalSourceImpl(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(featureUserComponent.userRepository()), coreComponent);
    }

    private StoriesRepositoryImpl storiesRepositoryImpl() {
      // The RestApi comes from the shared cached provider while the local source is new each time,
      // so two repositories share one RestApi but never a local source.
      return new StoriesRepositoryImpl(provideRestApiProvider.get(), storiesLocalSourceImpl());
    }

    private StoriesUseCaseImpl storiesUseCaseImpl() {
      return new StoriesUseCaseImpl(Preconditions.checkNotNullFromComponent(coreComponent.navigation()), storiesRepositoryImpl());
    }

    private StoriesPresenterImpl storiesPresenterImpl() {
      return new StoriesPresenterImpl(storiesUseCaseImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponent,
        final FeatureUserComponent featureUserComponent) {
      this.retrofitProvider = new RetrofitProvider(coreComponent);
      // DoubleCheck makes the first get() build the RestApi and later get() calls return that same
      // instance; Retrofit is read from CoreComponent only at that first get(), not here.
      this.provideRestApiProvider = DoubleCheck.provider(StoriesModule_Companion_ProvideRestApiFactory.create(retrofitProvider));
    }

    @Override
    public void inject(StoriesFragment fragment) {
      injectStoriesFragment(fragment);
    }

    @Override
    public StoriesPresenter getPresenter() {
      // Nothing is cached at this level: calling getPresenter() twice yields two presenters, two
      // use cases, two repositories and two local sources.
      return storiesPresenterImpl();
    }

    private StoriesFragment injectStoriesFragment(StoriesFragment instance) {
      // A new adapter on every injection, so injecting the same fragment twice replaces its
      // adapter.
      StoriesFragment_MembersInjector.injectPagerAdapter(instance, new StoriesAdapter());
      return instance;
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      RetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        // Asks the parent on every get(); the single-instance caching comes only from the
        // DoubleCheck that wraps this provider.
        return Preconditions.checkNotNullFromComponent(coreComponent.retrofit());
      }
    }
  }
}
