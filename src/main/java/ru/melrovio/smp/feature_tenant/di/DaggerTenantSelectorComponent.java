/*
 * Builds the tenant selector screen's presenter from four outer components. Builder needs the
 * core, tenant feature, user feature and notificator components, rejects null for each, and build
 * checks that all four were given. initialize wraps the tenant repository, tenant use case, user
 * use case, user repository and topic handler from those components in forwarding providers. It
 * feeds them to the selector use case factory and then feeds the memoized use case to the
 * presenter factory. getPresenter returns one presenter per built component, backed by one use
 * case instance.
 */
package ru.melrovio.smp.feature_tenant.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent;
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCase;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCaseImpl;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCaseImpl_Factory;
import ru.melrovio.smp.feature_tenant.domain.TenantUseCase;
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorFragment;
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenter;
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenterImpl;
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenterImpl_Factory;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;
import ru.melrovio.smp.feature_user.domain.UserUseCase;

public final class DaggerTenantSelectorComponent {
  private DaggerTenantSelectorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureTenantComponent featureTenantComponent;

    private FeatureUserComponent featureUserComponent;

    private NotificatorComponent notificatorComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureTenantComponent(FeatureTenantComponent featureTenantComponent) {
      this.featureTenantComponent = Preconditions.checkNotNull(featureTenantComponent);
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

    public TenantSelectorComponent build() {
      // The checks run in this order, and the first missing component is reported. Example: if
      // every setter except featureUserComponent was called, build throws IllegalStateException
      // naming FeatureUserComponent.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureTenantComponent, FeatureTenantComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      Preconditions.checkBuilderRequirement(notificatorComponent, NotificatorComponent.class);
      return new TenantSelectorComponentImpl(coreComponent, featureTenantComponent, featureUserComponent, notificatorComponent);
    }
  }

  /**
   * Provider fields stay null until the constructor runs initialize. After that, the presenter and
   * the use case are each created lazily on first request.
   */
  private static final class TenantSelectorComponentImpl implements TenantSelectorComponent {
    private final TenantSelectorComponentImpl tenantSelectorComponentImpl = this;

    private Provider<TenantRepository> tenantRepositoryProvider;

    private Provider<UserUseCase> userUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<NotificationTopicHandler> fcmTopicHandlerProvider;

    private Provider<TenantUseCase> tenantUseCaseProvider;

    private Provider<TenantSelectorUseCaseImpl> tenantSelectorUseCaseImplProvider;

    private Provider<TenantSelectorUseCase> bindUseCaseProvider;

    private Provider<TenantSelectorPresenterImpl> tenantSelectorPresenterImplProvider;

    private Provider<TenantSelectorPresenter> bindPresenterProvider;

    private TenantSelectorComponentImpl(CoreComponent coreComponentParam,
        FeatureTenantComponent featureTenantComponentParam,
        FeatureUserComponent featureUserComponentParam,
        NotificatorComponent notificatorComponentParam) {

      initialize(coreComponentParam, featureTenantComponentParam, featureUserComponentParam, notificatorComponentParam);

    }

    /**
     * Assignment order matters: the use case factory captures the five forwarding providers, and
     * the presenter factory captures the memoized use case provider. Each must be assigned before
     * the line that reads it.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final FeatureTenantComponent featureTenantComponentParam,
        final FeatureUserComponent featureUserComponentParam,
        final NotificatorComponent notificatorComponentParam) {
      // These adapters fetch nothing here. Each get forwards to the outer component's accessor;
      // when that component comes from DaggerFeatureTenantComponent, those accessors return its
      // shared cached instances.
      this.tenantRepositoryProvider = new TenantRepositoryProvider(featureTenantComponentParam);
      this.userUseCaseProvider = new UserUseCaseProvider(featureUserComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(featureUserComponentParam);
      this.fcmTopicHandlerProvider = new FcmTopicHandlerProvider(notificatorComponentParam);
      this.tenantUseCaseProvider = new TenantUseCaseProvider(featureTenantComponentParam);
      // The factory receives providers rather than objects, so nothing is fetched from the outer
      // components until the selector use case is first built.
      this.tenantSelectorUseCaseImplProvider = TenantSelectorUseCaseImpl_Factory.create(tenantRepositoryProvider, userUseCaseProvider, userRepositoryProvider, fcmTopicHandlerProvider, tenantUseCaseProvider);
      // Memoized, so the presenter and any other consumer of bindUseCaseProvider see the same
      // TenantSelectorUseCase instance.
      this.bindUseCaseProvider = DoubleCheck.provider((Provider) tenantSelectorUseCaseImplProvider);
      this.tenantSelectorPresenterImplProvider = TenantSelectorPresenterImpl_Factory.create(bindUseCaseProvider);
      // The memoized presenter means repeated getPresenter calls on one component return the same
      // presenter. A new component built by Builder gets a new presenter.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) tenantSelectorPresenterImplProvider);
    }

    @Override
    public void inject(TenantSelectorFragment fragment) {
    }

    @Override
    public TenantSelectorPresenter getPresenter() {
      // The first call builds the use case and the presenter, which pulls the five outer
      // dependencies through the forwarding providers.
      return bindPresenterProvider.get();
    }

    private static final class TenantRepositoryProvider implements Provider<TenantRepository> {
      private final FeatureTenantComponent featureTenantComponent;

      TenantRepositoryProvider(FeatureTenantComponent featureTenantComponent) {
        this.featureTenantComponent = featureTenantComponent;
      }

      @Override
      public TenantRepository get() {
        // checkNotNullFromComponent throws NullPointerException if the tenant feature component
        // returns null for its repository.
        return Preconditions.checkNotNullFromComponent(featureTenantComponent.tenantRepository());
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

    /**
     * This class is private to this component, so it is distinct from the adapter of the same name
     * in the tenant feature component, although it reads the same fcmTopicHandler accessor.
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

    private static final class TenantUseCaseProvider implements Provider<TenantUseCase> {
      private final FeatureTenantComponent featureTenantComponent;

      TenantUseCaseProvider(FeatureTenantComponent featureTenantComponent) {
        this.featureTenantComponent = featureTenantComponent;
      }

      @Override
      public TenantUseCase get() {
        // This pulls the tenant component's use case itself. The selector use case therefore works
        // with the same TenantUseCase that the tenant component exposes, not one of its own.
        return Preconditions.checkNotNullFromComponent(featureTenantComponent.tenantUseCase());
      }
    }
  }
}
