/*
 * Builds the object graph for the common-space screen from four parent components supplied through
 * a builder. build checks that all four were set. The component then wires thin providers that
 * pull a tenant repository, a navigation object and a conversation repository from those parents
 * into the use-case factory, and passes the use case into the presenter factory. The use case and
 * the presenter are each wrapped so that one instance per component is created on first request
 * and reused afterwards; getPresenter returns that shared presenter.
 */
package ru.melrovio.container_common_space.di;

import com.example.feature_service.di.FeatureServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.container_common_space.domain.CommonSpaceUseCase;
import ru.melrovio.container_common_space.domain.CommonSpaceUseCaseImpl;
import ru.melrovio.container_common_space.domain.CommonSpaceUseCaseImpl_Factory;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.container_common_space.ui.CommonSpacePresenter;
import ru.melrovio.container_common_space.ui.CommonSpacePresenterImpl;
import ru.melrovio.container_common_space.ui.CommonSpacePresenterImpl_Factory;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.di.FeatureChatComponent;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent;

@SuppressWarnings("unchecked")
public final class DaggerContainerCommonComponent {
  private DaggerContainerCommonComponent() {
  }

  /**
   * Each call returns a fresh builder. The setters may be called in any order, but each must be
   * called at least once before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private FeatureServiceComponent featureServiceComponent;

    private FeatureTenantComponent featureTenantComponent;

    private FeatureChatComponent featureChatComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects null at once with a NullPointerException instead of leaving the failure to build.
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

    public Builder featureChatComponent(FeatureChatComponent featureChatComponent) {
      this.featureChatComponent = Preconditions.checkNotNull(featureChatComponent);
      return this;
    }

    public ContainerCommonComponent build() {
      // Each check throws IllegalStateException naming the class when its setter was never called.
      // A partly configured builder therefore fails here, not later on the first use of a
      // provider.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureServiceComponent, FeatureServiceComponent.class);
      Preconditions.checkBuilderRequirement(featureTenantComponent, FeatureTenantComponent.class);
      Preconditions.checkBuilderRequirement(featureChatComponent, FeatureChatComponent.class);
      return new ContainerCommonComponentImpl(coreComponent, featureServiceComponent, featureTenantComponent, featureChatComponent);
    }
  }

  private static final class ContainerCommonComponentImpl implements ContainerCommonComponent {
    private final ContainerCommonComponentImpl containerCommonComponentImpl = this;

    private Provider<TenantRepository> tenantRepositoryProvider;

    private Provider<Navigation> navigationProvider;

    private Provider<ConversationRepository> conversationRepositoryProvider;

    private Provider<CommonSpaceUseCaseImpl> commonSpaceUseCaseImplProvider;

    private Provider<CommonSpaceUseCase> provideUseCaseProvider;

    private Provider<CommonSpacePresenterImpl> commonSpacePresenterImplProvider;

    private Provider<CommonSpacePresenter> bindPresenterProvider;

    private ContainerCommonComponentImpl(CoreComponent coreComponentParam,
        FeatureServiceComponent featureServiceComponentParam,
        FeatureTenantComponent featureTenantComponentParam,
        FeatureChatComponent featureChatComponentParam) {
      initialize(coreComponentParam, featureServiceComponentParam, featureTenantComponentParam, featureChatComponentParam);
    }

    private void initialize(final CoreComponent coreComponentParam,
        final FeatureServiceComponent featureServiceComponentParam,
        final FeatureTenantComponent featureTenantComponentParam,
        final FeatureChatComponent featureChatComponentParam) {
      // Order matters here because each factory receives its provider objects when it is created.
      // The three leaf providers must exist before the use-case factory, and the cached use-case
      // provider before the presenter factory; creating them later would pass null.
      this.tenantRepositoryProvider = new TenantRepositoryProvider(featureTenantComponentParam);
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      this.conversationRepositoryProvider = new ConversationRepositoryProvider(featureChatComponentParam);
      this.commonSpaceUseCaseImplProvider = CommonSpaceUseCaseImpl_Factory.create(tenantRepositoryProvider, navigationProvider, conversationRepositoryProvider);
      // DoubleCheck.provider calls the factory once, on the first get, and returns that same
      // instance afterwards, even under concurrent calls. The use case is therefore created at
      // most once per component.
      this.provideUseCaseProvider = DoubleCheck.provider((Provider) commonSpaceUseCaseImplProvider);
      this.commonSpacePresenterImplProvider = CommonSpacePresenterImpl_Factory.create(provideUseCaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) commonSpacePresenterImplProvider);
    }

    @Override
    public void inject(CommonSpaceActivity activity) {
    }

    @Override
    public CommonSpacePresenter getPresenter() {
      // The first call builds the use case and the presenter. Later calls return the same
      // presenter object for this component instance.
      return bindPresenterProvider.get();
    }

    /**
     * Asks the tenant component for the repository on every get; caching happens only in the
     * DoubleCheck wrappers that sit above it.
     */
    private static final class TenantRepositoryProvider implements Provider<TenantRepository> {
      private final FeatureTenantComponent featureTenantComponent;

      TenantRepositoryProvider(FeatureTenantComponent featureTenantComponent) {
        this.featureTenantComponent = featureTenantComponent;
      }

      @Override
      public TenantRepository get() {
        // Throws NullPointerException if the parent component returns null from this non-null
        // method.
        return Preconditions.checkNotNullFromComponent(featureTenantComponent.tenantRepository());
      }
    }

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

    private static final class ConversationRepositoryProvider implements Provider<ConversationRepository> {
      private final FeatureChatComponent featureChatComponent;

      ConversationRepositoryProvider(FeatureChatComponent featureChatComponent) {
        this.featureChatComponent = featureChatComponent;
      }

      @Override
      public ConversationRepository get() {
        return Preconditions.checkNotNullFromComponent(featureChatComponent.conversationRepository());
      }
    }
  }
}
