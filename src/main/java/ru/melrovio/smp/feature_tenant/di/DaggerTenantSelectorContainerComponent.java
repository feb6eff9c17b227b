/*
 * Assembles the tenant container's object graph: a builder collects a CoreComponent and a
 * FeatureTenantComponent, and build() hands both to a private implementation that chains providers
 * from them. The tenant repository comes from the feature component and navigation from the core
 * component. Both feed the use-case factory, whose cached provider in turn feeds the presenter
 * factory. The use case and the presenter are each wrapped so that only one instance is made per
 * built component, and every getPresenter() call reuses it.
 */
package ru.melrovio.smp.feature_tenant.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCase;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCaseImpl;
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCaseImpl_Factory;
import ru.melrovio.smp.feature_tenant.ui.TenantContainerActivity;
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenter;
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenterImpl;
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenterImpl_Factory;

public final class DaggerTenantSelectorContainerComponent {
  private DaggerTenantSelectorContainerComponent() {
  }

  /**
   * Each call returns a fresh, empty builder, and both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureTenantComponent featureTenantComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing dependency fails here rather
     * than on first use.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureTenantComponent(FeatureTenantComponent featureTenantComponent) {
      this.featureTenantComponent = Preconditions.checkNotNull(featureTenantComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped. Otherwise
     * each call yields a new, independent graph with its own cached use case and presenter.
     */
    public TenantSelectorContainerComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureTenantComponent, FeatureTenantComponent.class);
      return new TenantSelectorContainerComponentImpl(coreComponent, featureTenantComponent);
    }
  }

  private static final class TenantSelectorContainerComponentImpl implements TenantSelectorContainerComponent {
    private final TenantSelectorContainerComponentImpl tenantSelectorContainerComponentImpl = this;

    private Provider<TenantRepository> tenantRepositoryProvider;

    private Provider<Navigation> navigationProvider;

    private Provider<TenantSelectorContainerUseCaseImpl> tenantSelectorContainerUseCaseImplProvider;

    private Provider<TenantSelectorContainerUseCase> provideUseCaseProvider;

    private Provider<TenantContainerPresenterImpl> tenantContainerPresenterImplProvider;

    private Provider<TenantContainerPresenter> bindPresenterProvider;

    private TenantSelectorContainerComponentImpl(CoreComponent coreComponentParam,
        FeatureTenantComponent featureTenantComponentParam) {

      initialize(coreComponentParam, featureTenantComponentParam);
    }

    /**
     * Order matters: each provider is built from the ones assigned before it, so moving a line up
     * would pass a still-null field into a factory.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final FeatureTenantComponent featureTenantComponentParam) {
      this.tenantRepositoryProvider = new TenantRepositoryProvider(featureTenantComponentParam);
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      this.tenantSelectorContainerUseCaseImplProvider = TenantSelectorContainerUseCaseImpl_Factory.create(tenantRepositoryProvider, navigationProvider);
      // DoubleCheck caches the first instance thread-safely, and the raw cast only widens the
      // implementation provider to the interface type. Because the use case is made only once,
      // tenantRepository() and navigation() are called once per graph along this path.
      this.provideUseCaseProvider = DoubleCheck.provider((Provider) tenantSelectorContainerUseCaseImplProvider);
      this.tenantContainerPresenterImplProvider = TenantContainerPresenterImpl_Factory.create(provideUseCaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) tenantContainerPresenterImplProvider);
    }

    /**
     * Returns the same presenter on every call for this component instance; the presenter and its
     * use case are created lazily on the first call.
     */
    @Override
    public TenantContainerPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    @Override
    public void inject(TenantContainerActivity activity) {
    }

    private static final class NavigationProvider implements Provider<Navigation> {
      private final CoreComponent coreComponent;

      NavigationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Navigation get() {
        // Asks the core component again on each get(), and a null result throws
        // NullPointerException instead of being injected.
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
  }
}
