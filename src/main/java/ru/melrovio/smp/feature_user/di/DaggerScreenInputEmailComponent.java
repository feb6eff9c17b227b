/*
 * Assembles the email-input screen from a CoreComponent and a FeatureUserComponent. The repository
 * from the feature component feeds a cached InputEmailUseCaseImpl, which feeds a cached
 * InputEmailPresenterImpl returned by getPresenter(). inject() places a MarkdownProvider into the
 * fragment. That provider is built from the core component's markdown config on every call and is
 * not cached.
 */
package ru.melrovio.smp.feature_user.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.markdown.MarkdownProvider;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.domain.InputEmailUseCaseImpl;
import ru.melrovio.smp.feature_user.domain.InputEmailUseCaseImpl_Factory;
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailFragment;
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailFragment_MembersInjector;
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenter;
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenterImpl;
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenterImpl_Factory;

public final class DaggerScreenInputEmailComponent {
  private DaggerScreenInputEmailComponent() {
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

    public ScreenInputEmailComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new ScreenInputEmailComponentImpl(coreComponent, featureUserComponent);
    }
  }

  private static final class ScreenInputEmailComponentImpl implements ScreenInputEmailComponent {
    /**
     * Kept as a field because markdownProvider() reads the core component at inject time, long
     * after construction.
     */
    private final CoreComponent coreComponent;

    private final ScreenInputEmailComponentImpl screenInputEmailComponentImpl = this;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<InputEmailUseCaseImpl> inputEmailUseCaseImplProvider;

    private Provider<InputEmailPresenterImpl> inputEmailPresenterImplProvider;

    private Provider<InputEmailPresenter> bindPresenterProvider;

    private ScreenInputEmailComponentImpl(CoreComponent coreComponentParam,
        FeatureUserComponent featureUserComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam, featureUserComponentParam);
    }

    /**
     * Creates a new MarkdownProvider on each call, so injecting two fragments yields two separate
     * instances. It throws NullPointerException if the markdown config is null.
     */
    private MarkdownProvider markdownProvider() {
      return new MarkdownProvider(Preconditions.checkNotNullFromComponent(coreComponent.getMarkdownConfig()));
    }

    private void initialize(final CoreComponent coreComponentParam,
        final FeatureUserComponent featureUserComponentParam) {
      this.userRepositoryProvider = new UserRepositoryProvider(featureUserComponentParam);
      this.inputEmailUseCaseImplProvider = DoubleCheck.provider(InputEmailUseCaseImpl_Factory.create(userRepositoryProvider));
      // The raw cast hands the memoized use case provider to the presenter factory.
      this.inputEmailPresenterImplProvider = InputEmailPresenterImpl_Factory.create((Provider) inputEmailUseCaseImplProvider);
      // The presenter is memoized, so getPresenter() returns one instance per component.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) inputEmailPresenterImplProvider);
    }

    @Override
    public void inject(InputEmailFragment fragment) {
      // Only the markdown provider is injected here. The presenter is obtained separately through
      // getPresenter().
      injectInputEmailFragment(fragment);
    }

    @Override
    public InputEmailPresenter getPresenter() {
      return bindPresenterProvider.get();
    }

    private InputEmailFragment injectInputEmailFragment(InputEmailFragment instance) {
      InputEmailFragment_MembersInjector.injectMarkdownProvider(instance, markdownProvider());
      return instance;
    }

    /**
     * Fetches the repository from the feature component on each get(). Because the use case caches
     * its result, this runs once in practice.
     */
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
  }
}
