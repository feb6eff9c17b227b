/*
 * Assembles the presenter for ServiceActivity. ServiceActivityPresenterImpl is built on
 * ServicesContainerUseCaseImpl, which takes the ServiceRepository from FeatureServiceComponent and
 * Navigation from CoreComponent. build() checks that both parents are present, then initialize()
 * links the factories into a chain once per component. getPresenter() reads through DoubleCheck,
 * so each component hands out one presenter, created on the first call. The use case is likewise
 * shared within the component, while the repository's lifetime is governed by
 * FeatureServiceComponent.
 */
package com.example.feature_service.di;

import com.example.feature_service.data.repo.ServiceRepository;
import com.example.feature_service.domain.ServicesContainerUseCase;
import com.example.feature_service.domain.ServicesContainerUseCaseImpl;
import com.example.feature_service.domain.ServicesContainerUseCaseImpl_Factory;
import com.example.feature_service.ui.base.ServiceActivity;
import com.example.feature_service.ui.base.ServiceActivityPresenter;
import com.example.feature_service.ui.base.ServiceActivityPresenterImpl;
import com.example.feature_service.ui.base.ServiceActivityPresenterImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;

public final class DaggerServiceActivityComponent {
  private DaggerServiceActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class ServiceActivityComponentImpl implements ServiceActivityComponent {
    private final ServiceActivityComponentImpl serviceActivityComponentImpl = this;

    private Provider<ServiceRepository> serviceRepositoryProvider;

    private Provider<Navigation> navigationProvider;

    private Provider<ServicesContainerUseCaseImpl> servicesContainerUseCaseImplProvider;

    private Provider<ServicesContainerUseCase> provideUseCaseProvider;

    private Provider<ServiceActivityPresenterImpl> serviceActivityPresenterImplProvider;

    private Provider<ServiceActivityPresenter> bindPresenterProvider;

    private ServiceActivityComponentImpl(CoreComponent coreComponentParam,
        FeatureServiceComponent featureServiceComponentParam) {

      initialize(coreComponentParam, featureServiceComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final FeatureServiceComponent featureServiceComponentParam) {
      // Assignment follows dependencies: the use case factory captures serviceRepositoryProvider
      // and navigationProvider, and the presenter factory captures the cached use case provider.
      // Reordering these lines would hand a null provider to a factory.
      this.serviceRepositoryProvider = new ServiceRepositoryProvider(featureServiceComponentParam);
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      this.servicesContainerUseCaseImplProvider = ServicesContainerUseCaseImpl_Factory.create(serviceRepositoryProvider, navigationProvider);
      // The raw cast exposes the implementation provider as the ServicesContainerUseCase provider,
      // and DoubleCheck makes the use case one instance per component.
      this.provideUseCaseProvider = DoubleCheck.provider((Provider) servicesContainerUseCaseImplProvider);
      this.serviceActivityPresenterImplProvider = ServiceActivityPresenterImpl_Factory.create(provideUseCaseProvider);
      // With this caching, repeated getPresenter() calls on the same component return the same
      // presenter object.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) serviceActivityPresenterImplProvider);
    }

    @Override
    public void inject(ServiceActivity activity) {
    }

    @Override
    public ServiceActivityPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    /**
     * Delegates to FeatureServiceComponent.serviceRepository() when the use case is first built,
     * and throws NullPointerException if that returns null.
     */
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

    /**
     * Fetches Navigation from CoreComponent on demand, with the same null check.
     */
    private static final class NavigationProvider implements Provider<Navigation> {
      private final CoreComponent coreComponent;

      NavigationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Navigation get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.navigation());
      }
    }
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureServiceComponent featureServiceComponent;

    private Builder() {
    }

    /**
     * Setters reject null immediately and return the builder. Calling one twice keeps the last
     * value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureServiceComponent(FeatureServiceComponent featureServiceComponent) {
      this.featureServiceComponent = Preconditions.checkNotNull(featureServiceComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either parent was never supplied. Each call returns an
     * independent component with its own presenter and use case.
     */
    public ServiceActivityComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureServiceComponent, FeatureServiceComponent.class);
      return new ServiceActivityComponentImpl(coreComponent, featureServiceComponent);
    }
  }
}
