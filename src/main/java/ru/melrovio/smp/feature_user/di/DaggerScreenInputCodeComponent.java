/*
 * Assembles the code-input screen's presenter from three inputs: the fragment, a
 * FeatureUserComponent and a CoreComponent. The repository from the feature component and
 * DataBridging from the core component feed a cached InputCodeUseCaseImpl. Args are derived from
 * the bound fragment and cached. The use case and Args together build a cached
 * InputCodePresenterImpl, which getPresenter() returns. Callers reach the builder only through the
 * ScreenInputCodeComponent.Builder interface, since the concrete class is private.
 */
package ru.melrovio.smp.feature_user.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.domain.InputCodeUseCaseImpl;
import ru.melrovio.smp.feature_user.domain.InputCodeUseCaseImpl_Factory;
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment;
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenter;
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenterImpl;
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenterImpl_Factory;

public final class DaggerScreenInputCodeComponent {
  private DaggerScreenInputCodeComponent() {
  }

  public static ScreenInputCodeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ScreenInputCodeComponent.Builder {
    private InputCodeFragment bind;

    private FeatureUserComponent featureUserComponent;

    private CoreComponent coreComponent;

    /**
     * Each setter rejects null at once with NullPointerException. The setters may be called in any
     * order before build().
     */
    @Override
    public Builder bind(InputCodeFragment bind) {
      this.bind = Preconditions.checkNotNull(bind);
      return this;
    }

    @Override
    public Builder component(FeatureUserComponent component) {
      this.featureUserComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public ScreenInputCodeComponent build() {
      // All three inputs are required. The first one missing causes an IllegalStateException
      // naming its class, and nothing is created.
      Preconditions.checkBuilderRequirement(bind, InputCodeFragment.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ScreenInputCodeComponentImpl(coreComponent, featureUserComponent, bind);
    }
  }

  private static final class ScreenInputCodeComponentImpl implements ScreenInputCodeComponent {
    private final ScreenInputCodeComponentImpl screenInputCodeComponentImpl = this;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<DataBridging> dataBridgingProvider;

    private Provider<InputCodeUseCaseImpl> inputCodeUseCaseImplProvider;

    private Provider<InputCodeFragment> bindProvider;

    private Provider<InputCodePresenterImpl.Args> provideParamsProvider;

    private Provider<InputCodePresenterImpl> inputCodePresenterImplProvider;

    private Provider<InputCodePresenter> bindPresenterProvider;

    private ScreenInputCodeComponentImpl(CoreComponent coreComponentParam,
        FeatureUserComponent featureUserComponentParam, InputCodeFragment bindParam) {
      initialize(coreComponentParam, featureUserComponentParam, bindParam);
    }

    private void initialize(final CoreComponent coreComponentParam,
        final FeatureUserComponent featureUserComponentParam, InputCodeFragment bindParam) {
      // Asks the feature component for the repository on each get(). When that component comes
      // from DaggerFeatureUserComponent, it hands back its cached repository.
      this.userRepositoryProvider = new UserRepositoryProvider(featureUserComponentParam);
      this.dataBridgingProvider = new DataBridgingProvider(coreComponentParam);
      // The use case is memoized, so the repository and DataBridging are fetched once, on the
      // first presenter request.
      this.inputCodeUseCaseImplProvider = DoubleCheck.provider(InputCodeUseCaseImpl_Factory.create(userRepositoryProvider, dataBridgingProvider));
      // Wraps the exact fragment passed to bind(), so every get() returns that same fragment.
      this.bindProvider = InstanceFactory.create(bindParam);
      // Args are computed from the fragment once, on first use. Later reads reuse that result,
      // even if the fragment changes afterwards.
      this.provideParamsProvider = DoubleCheck.provider(ScreenInputCodeModule_Companion_ProvideParamsFactory.create(bindProvider));
      this.inputCodePresenterImplProvider = InputCodePresenterImpl_Factory.create((Provider) inputCodeUseCaseImplProvider, provideParamsProvider);
      // The presenter is cached, so repeated getPresenter() calls on one component return the same
      // object.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) inputCodePresenterImplProvider);
    }

    /**
     * Sets no members on the fragment.
     */
    @Override
    public void inject(InputCodeFragment fragment) {
    }

    @Override
    public InputCodePresenter getPresenter() {
      return bindPresenterProvider.get();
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
     * Reads DataBridging from the core component on each get() and throws NullPointerException if
     * it returns null.
     */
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
}
