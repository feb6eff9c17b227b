/*
 * Assembles the objects for the authentication screen from a CoreComponent and a
 * FeatureUserComponent. Navigation comes from the core component, feeds a cached AuthUseCaseImpl,
 * and that use case feeds a cached AuthPresenterImpl. getPresenter() returns that presenter, typed
 * as AuthPresenter. The builder must receive both components before build().
 */
package ru.melrovio.smp.feature_user.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_user.domain.AuthUseCaseImpl;
import ru.melrovio.smp.feature_user.domain.AuthUseCaseImpl_Factory;
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenter;
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenterImpl;
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenterImpl_Factory;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;

public final class DaggerScreenAuthComponent {
  private DaggerScreenAuthComponent() {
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
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    public ScreenAuthComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // Both requirements are checked before anything is created. A missing component throws
      // IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new ScreenAuthComponentImpl(coreComponent, featureUserComponent);
    }
  }

  private static final class ScreenAuthComponentImpl implements ScreenAuthComponent {
    private final ScreenAuthComponentImpl screenAuthComponentImpl = this;

    private Provider<Navigation> navigationProvider;

    private Provider<AuthUseCaseImpl> authUseCaseImplProvider;

    private Provider<AuthPresenterImpl> authPresenterImplProvider;

    private Provider<AuthPresenter> bindPresenterProvider;

    private ScreenAuthComponentImpl(CoreComponent coreComponentParam,
        FeatureUserComponent featureUserComponentParam) {
      initialize(coreComponentParam, featureUserComponentParam);
    }

    private void initialize(final CoreComponent coreComponentParam,
        final FeatureUserComponent featureUserComponentParam) {
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      // The use case is memoized, so navigation is read from the core component only once, on the
      // first presenter request.
      this.authUseCaseImplProvider = DoubleCheck.provider(AuthUseCaseImpl_Factory.create(navigationProvider));
      // The raw cast passes the cached use case provider where the presenter factory expects its
      // own parameter type.
      this.authPresenterImplProvider = AuthPresenterImpl_Factory.create((Provider) authUseCaseImplProvider);
      // Caching the presenter means every getPresenter() call on this component returns the same
      // instance.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) authPresenterImplProvider);
    }

    /**
     * Sets no members on the activity.
     */
    @Override
    public void inject(UserAuthActivity activity) {
    }

    @Override
    public AuthPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    /**
     * Reads navigation from the core component on each get(), with no caching here. It throws
     * NullPointerException if the core component returns null.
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
}
