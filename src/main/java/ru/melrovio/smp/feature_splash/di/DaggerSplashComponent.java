/*
 * Assembles the splash screen's object graph with Dagger from five upstream components. A caller
 * sets every component on the Builder and calls build(), which hands them to SplashComponentImpl.
 * Its initialize() wires a chain of providers in which upstream objects (navigation, repositories,
 * Retrofit, notification and data bridging) feed the item and version-update APIs, their
 * repositories, the version checker, the use case and finally the presenter. Nothing is created
 * during build(): the first getPresenter() call walks the chain, and cached providers then return
 * the same objects for the life of that component instance.
 */
package ru.melrovio.smp.feature_splash.di;

import com.example.feature_service.data.repo.ServiceRepository;
import com.example.feature_service.di.FeatureServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent;
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_splash.datasource.remote.ItemApi;
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepository;
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepositoryImpl;
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepositoryImpl_Factory;
import ru.melrovio.smp.feature_splash.domain.SplashUseCase;
import ru.melrovio.smp.feature_splash.domain.SplashUseCaseImpl;
import ru.melrovio.smp.feature_splash.domain.SplashUseCaseImpl_Factory;
import ru.melrovio.smp.feature_splash.ui.SplashActivity;
import ru.melrovio.smp.feature_splash.ui.SplashPresenter;
import ru.melrovio.smp.feature_splash.ui.SplashPresenterImpl;
import ru.melrovio.smp.feature_splash.ui.SplashPresenterImpl_Factory;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;
import ru.melrovio.smp.feature_user.domain.UserUseCase;

import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersion;
import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersionImpl;
import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersionImpl_Factory;
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepository;
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepositoryImpl;
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepositoryImpl_Factory;
import sib.melrovio.ru.feature_version_update_handler.data.api.IVersionUpdateApi;

/**
 * The private constructor stops instances of this outer class from being made, so builder() is the
 * way in.
 */
public final class DaggerSplashComponent {
  private DaggerSplashComponent() {
  }

  /**
   * Returns a new builder on each call, so no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the five upstream components. Each setter rejects null at once with
   * NullPointerException, and a second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureServiceComponent featureServiceComponent;

    private FeatureTenantComponent featureTenantComponent;

    private NotificatorComponent notificatorComponent;

    private FeatureUserComponent featureUserComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureServiceComponent(FeatureServiceComponent featureServiceComponent) {
      this.featureServiceComponent = Preconditions.checkNotNull(featureServiceComponent);
      return this;
    }

    public Builder featureTenantComponent(FeatureTenantComponent featureTenantComponent) {
      this.featureTenantComponent = Preconditions.checkNotNull(featureTenantComponent);
      return this;
    }

    public Builder notificatorComponent(NotificatorComponent notificatorComponent) {
      this.notificatorComponent = Preconditions.checkNotNull(notificatorComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    /**
     * Checks the components in declaration order and throws IllegalStateException naming the first
     * one never set, so leaving out FeatureTenantComponent, for example, fails here rather than on
     * the first lookup. The builder keeps its fields, so calling build() again yields a second,
     * independent component with its own caches over the same upstream components.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureServiceComponent, FeatureServiceComponent.class);
      Preconditions.checkBuilderRequirement(featureTenantComponent, FeatureTenantComponent.class);
      Preconditions.checkBuilderRequirement(notificatorComponent, NotificatorComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new SplashComponentImpl(coreComponent, featureServiceComponent, featureTenantComponent, notificatorComponent, featureUserComponent);
    }
  }

  /**
   * Holds one provider per dependency. The fields are assigned only in initialize(), so the order
   * there decides which providers exist when a factory captures them.
   */
  private static final class SplashComponentImpl implements SplashComponent {
    private final SplashComponentImpl splashComponentImpl = this;

    private Provider<Navigation> navigationProvider;

    private Provider<TenantRepository> tenantRepositoryProvider;

    private Provider<ServiceRepository> serviceRepositoryProvider;

    private Provider<UserUseCase> userUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<ItemApi> provideRestApiProvider;

    private Provider<ItemRepositoryImpl> itemRepositoryImplProvider;

    private Provider<ItemRepository> bindRepositoryProvider;

    private Provider<NotificationTopicHandler> fcmTopicHandlerProvider;

    private Provider<DataBridging> dataBridgingProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<VersionUpdateRepositoryImpl> versionUpdateRepositoryImplProvider;

    private Provider<IVersionUpdateApi> provideVersionUpdateApiProvider;

    private Provider<VersionUpdateRepository> bindVersionUpdateRepositoryProvider;

    private Provider<CheckCurrentVersionImpl> checkCurrentVersionImplProvider;

    private Provider<CheckCurrentVersion> bindVersionUpdateCheckerProvider;

    private Provider<SplashUseCaseImpl> splashUseCaseImplProvider;

    private Provider<SplashUseCase> bindUseCaseProvider;

    private Provider<SplashPresenterImpl> splashPresenterImplProvider;

    private Provider<SplashPresenter> bindPresenterProvider;

    /**
     * Construction only wires providers; nothing is requested from the upstream components until
     * some get() runs.
     */
    private SplashComponentImpl(CoreComponent coreComponentParam,
        FeatureServiceComponent featureServiceComponentParam,
        FeatureTenantComponent featureTenantComponentParam,
        NotificatorComponent notificatorComponentParam,
        FeatureUserComponent featureUserComponentParam) {

      initialize(coreComponentParam, featureServiceComponentParam, featureTenantComponentParam, notificatorComponentParam, featureUserComponentParam);
    }

    /**
     * Assigns providers in dependency order because each factory's create only stores the
     * providers it receives. Using a field before its assignment, for example by moving the
     * retrofitProvider line below the API providers, would store null and fail with
     * NullPointerException on the first get().
     */
    private void initialize(final CoreComponent coreComponentParam,
        final FeatureServiceComponent featureServiceComponentParam,
        final FeatureTenantComponent featureTenantComponentParam,
        final NotificatorComponent notificatorComponentParam,
        final FeatureUserComponent featureUserComponentParam) {
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      this.tenantRepositoryProvider = new TenantRepositoryProvider(featureTenantComponentParam);
      this.serviceRepositoryProvider = new ServiceRepositoryProvider(featureServiceComponentParam);
      this.userUseCaseProvider = new UserUseCaseProvider(featureUserComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(featureUserComponentParam);
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // DoubleCheck makes the first get() build the ItemApi from Retrofit, and every later get()
      // returns that same instance. As a result the item API and the version API are each built at
      // most once per component.
      this.provideRestApiProvider = DoubleCheck.provider(SplashModule_Companion_ProvideRestApiFactory.create(retrofitProvider));
      this.itemRepositoryImplProvider = ItemRepositoryImpl_Factory.create(provideRestApiProvider);
      // The raw cast lets a provider of the implementation serve as the provider of the
      // ItemRepository interface. The unscoped factory is reached only through this cached
      // wrapper, so one ItemRepositoryImpl exists per component.
      this.bindRepositoryProvider = DoubleCheck.provider((Provider) itemRepositoryImplProvider);
      this.fcmTopicHandlerProvider = new FcmTopicHandlerProvider(notificatorComponentParam);
      this.dataBridgingProvider = new DataBridgingProvider(coreComponentParam);
      // Shares retrofitProvider with the item API, and each API asks CoreComponent for Retrofit on
      // its own first use.
      this.provideVersionUpdateApiProvider = DoubleCheck.provider(SplashModule_Companion_ProvideVersionUpdateApiFactory.create(retrofitProvider));
      this.versionUpdateRepositoryImplProvider = VersionUpdateRepositoryImpl_Factory.create(provideVersionUpdateApiProvider);
      this.bindVersionUpdateRepositoryProvider = DoubleCheck.provider((Provider) versionUpdateRepositoryImplProvider);
      // The version checker takes the same navigation bridge as the use case, plus the cached
      // version-update repository.
      this.checkCurrentVersionImplProvider = CheckCurrentVersionImpl_Factory.create(navigationProvider, bindVersionUpdateRepositoryProvider);
      this.bindVersionUpdateCheckerProvider = DoubleCheck.provider((Provider) checkCurrentVersionImplProvider);
      // The arguments follow the order that SplashUseCaseImpl_Factory.create takes. The upstream
      // bridges give whatever the upstream components return on each call, while the item
      // repository and version checker come from cached providers.
      this.splashUseCaseImplProvider = SplashUseCaseImpl_Factory.create(navigationProvider, tenantRepositoryProvider, serviceRepositoryProvider, userUseCaseProvider, userRepositoryProvider, bindRepositoryProvider, fcmTopicHandlerProvider, dataBridgingProvider, bindVersionUpdateCheckerProvider);
      this.bindUseCaseProvider = DoubleCheck.provider((Provider) splashUseCaseImplProvider);
      // Because both the use case and the presenter are cached, this component hands out one
      // presenter that holds one use case.
      this.splashPresenterImplProvider = SplashPresenterImpl_Factory.create(bindUseCaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) splashPresenterImplProvider);
    }

    /**
     * Sets no fields on the activity.
     */
    @Override
    public void inject(SplashActivity activity) {
    }

    /**
     * The first call builds the presenter, pulling in the use case and its nine dependencies on
     * the calling thread. Later calls return the cached presenter.
     */
    @Override
    public SplashPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    /**
     * Each bridge below keeps one upstream component and calls its accessor on every get().
     * checkNotNullFromComponent turns a null result into NullPointerException. None of the bridges
     * caches, so any sharing depends on the upstream component.
     */
    private static final class NavigationProvider implements Provider<Navigation> {
      private final CoreComponent coreComponent;

      NavigationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Navigation get() {
        // Navigation feeds both the version checker and the use case through this one bridge.
        return Preconditions.checkNotNullFromComponent(coreComponent.navigation());
      }
    }

    private static final class TenantRepositoryProvider implements Provider<TenantRepository> {
      private final FeatureTenantComponent featureTenantComponent;

      TenantRepositoryProvider(FeatureTenantComponent featureTenantComponent) {
        this.featureTenantComponent = featureTenantComponent;
      }

      @Override
      public TenantRepository get() {
        return Preconditions.checkNotNullFromComponent(featureTenantComponent.tenantRepository());
      }
    }

    private static final class ServiceRepositoryProvider implements Provider<ServiceRepository> {
      private final FeatureServiceComponent featureServiceComponent;

      ServiceRepositoryProvider(FeatureServiceComponent featureServiceComponent) {
        this.featureServiceComponent = featureServiceComponent;
      }

      @Override
      public ServiceRepository get() {
        return Preconditions.checkNotNullFromComponent(featureServiceComponent.serviceRepository());
      }
    }

    private static final class UserUseCaseProvider implements Provider<UserUseCase> {
      private final FeatureUserComponent featureUserComponent;

      UserUseCaseProvider(FeatureUserComponent featureUserComponent) {
        this.featureUserComponent = featureUserComponent;
      }

      @Override
      public UserUseCase get() {
        return Preconditions.checkNotNullFromComponent(featureUserComponent.userUseCase());
      }
    }

    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final FeatureUserComponent featureUserComponent;

      UserRepositoryProvider(FeatureUserComponent featureUserComponent) {
        this.featureUserComponent = featureUserComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(featureUserComponent.userRepository());
      }
    }

    private static final class FcmTopicHandlerProvider implements Provider<NotificationTopicHandler> {
      private final NotificatorComponent notificatorComponent;

      FcmTopicHandlerProvider(NotificatorComponent notificatorComponent) {
        this.notificatorComponent = notificatorComponent;
      }

      @Override
      public NotificationTopicHandler get() {
        return Preconditions.checkNotNullFromComponent(notificatorComponent.fcmTopicHandler());
      }
    }

    private static final class DataBridgingProvider implements Provider<DataBridging> {
      private final CoreComponent coreComponent;

      DataBridgingProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DataBridging get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.dataBridging());
      }
    }

    /**
     * Queried separately by the item API factory and the version API factory, at most once each,
     * because both sit behind DoubleCheck.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      RetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.retrofit());
      }
    }
  }
}
