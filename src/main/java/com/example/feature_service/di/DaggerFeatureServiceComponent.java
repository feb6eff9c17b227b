/*
 * Wires the feature's data layer, namely the REST ServiceApi, the ServiceSharedPreferences wrapper
 * and the ServiceRepository, on top of objects exposed by CoreComponent. Builder collects the
 * parent components, and build() checks that both were set before creating
 * FeatureServiceComponentImpl. Its initialize() links a chain of providers once. The two public
 * accessors read through DoubleCheck providers, so each returns one shared instance per component,
 * created lazily on first request. Retrofit, SharedPreferences and DataBridging are pulled from
 * CoreComponent on demand through small adapter providers.
 */
package com.example.feature_service.di;

import android.content.SharedPreferences;

import com.example.feature_service.data.local.ServiceSharedPreferences;
import com.example.feature_service.data.local.ServiceSharedPreferencesImpl;
import com.example.feature_service.data.local.ServiceSharedPreferencesImpl_Factory;
import com.example.feature_service.data.remote.ServiceApi;
import com.example.feature_service.data.repo.ServiceRepository;
import com.example.feature_service.data.repo.ServiceRepositoryImpl;
import com.example.feature_service.data.repo.ServiceRepositoryImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent;

public final class DaggerFeatureServiceComponent {
  private DaggerFeatureServiceComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class FeatureServiceComponentImpl implements FeatureServiceComponent {
    private final FeatureServiceComponentImpl featureServiceComponentImpl = this;

    private Provider<SharedPreferences> sharedPrefProvider;

    private Provider<DataBridging> dataBridgingProvider;

    private Provider<ServiceRepository> bindRepositoryProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ServiceApi> provideRestApiProvider;

    private Provider<ServiceSharedPreferences> bindSharedPreferencesProvider;

    private Provider<ServiceSharedPreferencesImpl> serviceSharedPreferencesImplProvider;

    private Provider<ServiceRepositoryImpl> serviceRepositoryImplProvider;

    private FeatureServiceComponentImpl(CoreComponent coreComponentParam,
        NotificatorComponent notificatorComponentParam) {

      initialize(coreComponentParam, notificatorComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final NotificatorComponent notificatorComponentParam) {
      // Providers are assigned in dependency order because each factory keeps the provider
      // reference it is given at create time. For example, serviceRepositoryImplProvider needs
      // provideRestApiProvider, bindSharedPreferencesProvider and dataBridgingProvider already
      // set; otherwise it would hold nulls and fail on get().
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // DoubleCheck memoizes, so the ServiceApi is built from Retrofit only once, on its first
      // get().
      this.provideRestApiProvider = DoubleCheck.provider(FeatureServiceModule_Companion_ProvideRestApiFactory.create(retrofitProvider));
      this.sharedPrefProvider = new SharedPrefProvider(coreComponentParam);
      this.serviceSharedPreferencesImplProvider = ServiceSharedPreferencesImpl_Factory.create(sharedPrefProvider);
      // The raw cast lets the implementation provider act as the interface provider. Caching it
      // means serviceSharedPreferences() and the repository receive the same preferences object.
      this.bindSharedPreferencesProvider = DoubleCheck.provider((Provider) serviceSharedPreferencesImplProvider);
      this.dataBridgingProvider = new DataBridgingProvider(coreComponentParam);
      this.serviceRepositoryImplProvider = ServiceRepositoryImpl_Factory.create(provideRestApiProvider, bindSharedPreferencesProvider, dataBridgingProvider);
      // Without this wrapper every serviceRepository() call would construct a new
      // ServiceRepositoryImpl, since its factory does not cache.
      this.bindRepositoryProvider = DoubleCheck.provider((Provider) serviceRepositoryImplProvider);
    }

    @Override
    public ServiceRepository serviceRepository() {
      return bindRepositoryProvider.get();
    }

    @Override
    public ServiceSharedPreferences serviceSharedPreferences() {
      return bindSharedPreferencesProvider.get();
    }

    /**
     * Adapter that asks CoreComponent each time get() runs and throws NullPointerException if the
     * core component returns null. SharedPrefProvider and DataBridgingProvider below follow the
     * same pattern.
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
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private NotificatorComponent notificatorComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // A null argument is rejected here at once, and the builder is returned for chaining.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder notificatorComponent(NotificatorComponent notificatorComponent) {
      this.notificatorComponent = Preconditions.checkNotNull(notificatorComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class of any parent never
     * set. Each build() call creates a separate component with its own cached instances.
     */
    public FeatureServiceComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(notificatorComponent, NotificatorComponent.class);
      return new FeatureServiceComponentImpl(coreComponent, notificatorComponent);
    }
  }
}
