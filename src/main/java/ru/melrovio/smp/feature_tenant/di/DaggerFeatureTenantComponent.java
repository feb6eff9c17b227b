/*
 * Wires the tenant feature's object graph from two outer components. Builder collects a
 * CoreComponent and a NotificatorComponent, rejects null for either, and refuses to build until
 * both are set. initialize then creates all providers once. Forwarding providers pull Retrofit,
 * SharedPreferences and DataBridging from the core component and the topic handler from the
 * notificator component. These feed the factories for the API, the preferences store, the
 * repository and the use case. The three exposed accessors read from memoizing providers, so each
 * returns one shared instance per built component.
 */
package ru.melrovio.smp.feature_tenant.di;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent;
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferences;
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferencesImpl;
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferencesImpl_Factory;
import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantApi;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepositoryImpl;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepositoryImpl_Factory;
import ru.melrovio.smp.feature_tenant.domain.TenantUseCase;
import ru.melrovio.smp.feature_tenant.domain.TenantUseCaseImpl;
import ru.melrovio.smp.feature_tenant.domain.TenantUseCaseImpl_Factory;

public final class DaggerFeatureTenantComponent {
  private DaggerFeatureTenantComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private NotificatorComponent notificatorComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // checkNotNull throws NullPointerException here, at the setter, so a null component is
      // reported at its source and not later at build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder notificatorComponent(NotificatorComponent notificatorComponent) {
      this.notificatorComponent = Preconditions.checkNotNull(notificatorComponent);
      return this;
    }

    public FeatureTenantComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the given class when that
      // component was never set. The core component is checked first, so when both are missing the
      // error names CoreComponent.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(notificatorComponent, NotificatorComponent.class);
      return new FeatureTenantComponentImpl(coreComponent, notificatorComponent);
    }
  }

  /**
   * All provider fields start null and are filled only by initialize, which the constructor calls
   * before the component can be used.
   */
  private static final class FeatureTenantComponentImpl implements FeatureTenantComponent {
    private final FeatureTenantComponentImpl featureTenantComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<TenantApi> provideRestApiProvider;

    private Provider<SharedPreferences> sharedPrefProvider;

    private Provider<TenantSharedPreferencesImpl> tenantSharedPreferencesImplProvider;

    private Provider<TenantSharedPreferences> bindSharedPreferencesProvider;

    private Provider<DataBridging> dataBridgingProvider;

    private Provider<TenantRepositoryImpl> tenantRepositoryImplProvider;

    private Provider<TenantRepository> bindRepositoryProvider;

    private Provider<NotificationTopicHandler> fcmTopicHandlerProvider;

    private Provider<TenantUseCaseImpl> tenantUseCaseImplProvider;

    private Provider<TenantUseCase> bindCommonUseCaseProvider;

    private FeatureTenantComponentImpl(CoreComponent coreComponentParam,
        NotificatorComponent notificatorComponentParam) {

      initialize(coreComponentParam, notificatorComponentParam);

    }

    /**
     * Order matters: each factory captures the provider field values that exist at the moment it
     * is created. Moving a line below one that uses its field would hand null to that factory and
     * fail on the first get.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final NotificatorComponent notificatorComponentParam) {
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // DoubleCheck caches the TenantApi after the first get, so the module's provide method, and
      // the Retrofit lookup behind it, run once per component.
      this.provideRestApiProvider = DoubleCheck.provider(FeatureTenantModule_Companion_ProvideRestApiFactory.create(retrofitProvider));
      this.sharedPrefProvider = new SharedPrefProvider(coreComponentParam);
      // This plain factory would make a new TenantSharedPreferencesImpl on every get. Consumers
      // use the DoubleCheck wrapper on the next line instead, so the whole component shares one
      // preferences store.
      this.tenantSharedPreferencesImplProvider = TenantSharedPreferencesImpl_Factory.create(sharedPrefProvider);
      this.bindSharedPreferencesProvider = DoubleCheck.provider((Provider) tenantSharedPreferencesImplProvider);
      this.dataBridgingProvider = new DataBridgingProvider(coreComponentParam);
      // The repository receives the cached API and the cached preferences store. DataBridging
      // comes through the forwarding adapter, which asks the core component again on each get.
      this.tenantRepositoryImplProvider = TenantRepositoryImpl_Factory.create(provideRestApiProvider, bindSharedPreferencesProvider, dataBridgingProvider);
      this.bindRepositoryProvider = DoubleCheck.provider((Provider) tenantRepositoryImplProvider);
      this.fcmTopicHandlerProvider = new FcmTopicHandlerProvider(notificatorComponentParam);
      // The use case is built from the single cached repository and from the topic handler
      // supplied by the notificator component.
      this.tenantUseCaseImplProvider = TenantUseCaseImpl_Factory.create(bindRepositoryProvider, fcmTopicHandlerProvider);
      this.bindCommonUseCaseProvider = DoubleCheck.provider((Provider) tenantUseCaseImplProvider);
    }

    @Override
    public TenantRepository tenantRepository() {
      // The first call builds the repository, and with it the API and the preferences store; later
      // calls return the same repository object.
      return bindRepositoryProvider.get();
    }

    @Override
    public TenantSharedPreferences tenantSharedPreferences() {
      return bindSharedPreferencesProvider.get();
    }

    @Override
    public TenantUseCase tenantUseCase() {
      return bindCommonUseCaseProvider.get();
    }

    /**
     * Forwarding adapter with no cache of its own: each get calls the core component again, and
     * checkNotNullFromComponent throws NullPointerException if that call returns null.
     */
    private static final class SharedPrefProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      SharedPrefProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.sharedPref());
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
     * Same pattern as the core adapters, but it reads the topic handler from the notificator
     * component. Repeated gets return whatever that component hands out each time.
     */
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
