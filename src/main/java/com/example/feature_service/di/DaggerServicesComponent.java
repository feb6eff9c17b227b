/*
 * Assembles the presenter for ServicesFragment: ServicesPresenterImpl depends on
 * ServiceUseCaseImpl, which depends on the ServiceRepository taken from FeatureServiceComponent.
 * The Builder gathers four parent components, and build() requires every one of them before
 * creating ServicesComponentImpl. initialize() then links the provider chain once. getPresenter()
 * goes through DoubleCheck, so a component instance returns the same presenter each time, created
 * lazily on the first call.
 */
package com.example.feature_service.di;

import com.example.feature_service.data.repo.ServiceRepository;
import com.example.feature_service.domain.ServiceUseCase;
import com.example.feature_service.domain.ServiceUseCaseImpl;
import com.example.feature_service.domain.ServiceUseCaseImpl_Factory;
import com.example.feature_service.ui.services.ServicesFragment;
import com.example.feature_service.ui.services.ServicesPresenter;
import com.example.feature_service.ui.services.ServicesPresenterImpl;
import com.example.feature_service.ui.services.ServicesPresenterImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;

public final class DaggerServicesComponent {
  private DaggerServicesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class ServicesComponentImpl implements ServicesComponent {
    private final ServicesComponentImpl servicesComponentImpl = this;

    private Provider<ServicesPresenterImpl> servicesPresenterImplProvider;

    private Provider<ServicesPresenter> bindPresenterProvider;

    private Provider<ServiceRepository> serviceRepositoryProvider;

    private Provider<ServiceUseCaseImpl> serviceUseCaseImplProvider;

    private Provider<ServiceUseCase> bindUseCaseProvider;

    private ServicesComponentImpl(CoreComponent coreComponentParam,
        FeatureServiceComponent featureServiceComponentParam,
        FeatureUserComponent featureUserComponentParam,
        NotificatorComponent notificatorComponentParam) {

      initialize(coreComponentParam, featureServiceComponentParam, featureUserComponentParam, notificatorComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final FeatureServiceComponent featureServiceComponentParam,
        final FeatureUserComponent featureUserComponentParam,
        final NotificatorComponent notificatorComponentParam) {
      // Order follows dependencies: the use case factory captures serviceRepositoryProvider and
      // the presenter factory captures bindUseCaseProvider. Each provider must therefore be
      // assigned before it is passed on, or the factory would hold null.
      this.serviceRepositoryProvider = new ServiceRepositoryProvider(featureServiceComponentParam);
      this.serviceUseCaseImplProvider = ServiceUseCaseImpl_Factory.create(serviceRepositoryProvider);
      // DoubleCheck makes ServiceUseCaseImpl a single instance per component. The raw cast lets
      // the implementation provider stand in for the ServiceUseCase provider.
      this.bindUseCaseProvider = DoubleCheck.provider((Provider) serviceUseCaseImplProvider);
      this.servicesPresenterImplProvider = ServicesPresenterImpl_Factory.create(bindUseCaseProvider);
      // The presenter gets the same caching, so both it and its use case live as long as this
      // component instance.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) servicesPresenterImplProvider);
    }

    @Override
    public void inject(ServicesFragment fragment) {
    }

    @Override
    public ServicesPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    /**
     * Asks FeatureServiceComponent for the repository when the use case is first built and throws
     * NullPointerException on a null result. Whether that repository is shared depends on the
     * parent component's own caching.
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
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureServiceComponent featureServiceComponent;

    private FeatureUserComponent featureUserComponent;

    private NotificatorComponent notificatorComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining. Calling a setter
     * twice keeps the last value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureServiceComponent(FeatureServiceComponent featureServiceComponent) {
      this.featureServiceComponent = Preconditions.checkNotNull(featureServiceComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    public Builder notificatorComponent(NotificatorComponent notificatorComponent) {
      this.notificatorComponent = Preconditions.checkNotNull(notificatorComponent);
      return this;
    }

    /**
     * All four parents must be set, or checkBuilderRequirement throws IllegalStateException naming
     * the missing class. Each build() creates an independent component with its own presenter.
     */
    public ServicesComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureServiceComponent, FeatureServiceComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      Preconditions.checkBuilderRequirement(notificatorComponent, NotificatorComponent.class);
      return new ServicesComponentImpl(coreComponent, featureServiceComponent, featureUserComponent, notificatorComponent);
    }
  }
}
