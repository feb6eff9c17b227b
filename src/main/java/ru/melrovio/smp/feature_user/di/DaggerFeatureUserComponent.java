/*
 * Assembles the user feature's objects from a CoreComponent. The builder takes the core component,
 * and build() creates an implementation that wires every provider once, in initialize. Shared
 * preferences, context and Retrofit are read from the core component on each request through small
 * adapter providers. The user preferences store, UserApi, UserRepository and UserUseCase are
 * wrapped in DoubleCheck, so each is created on first use and then reused for the life of that
 * component instance. Data flows from preferences and Retrofit into the repository, and from the
 * repository into the use case.
 */
package ru.melrovio.smp.feature_user.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.data.UserRepositoryImpl;
import ru.melrovio.smp.feature_user.data.UserRepositoryImpl_Factory;
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferences;
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferencesImpl;
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferencesImpl_Factory;
import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi;
import ru.melrovio.smp.feature_user.domain.UserUseCase;
import ru.melrovio.smp.feature_user.domain.UserUseCaseImpl;
import ru.melrovio.smp.feature_user.domain.UserUseCaseImpl_Factory;

public final class DaggerFeatureUserComponent {
  private DaggerFeatureUserComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // checkNotNull throws NullPointerException right away, so a null argument fails here rather
      // than at build(). Calling the setter twice keeps the last value.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FeatureUserComponent build() {
      // Throws IllegalStateException if coreComponent was never set. Each call creates a new
      // implementation with its own caches, so two components built from the same builder share no
      // cached instances.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new FeatureUserComponentImpl(coreComponent);
    }
  }

  private static final class FeatureUserComponentImpl implements FeatureUserComponent {
    private final CoreComponent coreComponent;

    private final FeatureUserComponentImpl featureUserComponentImpl = this;

    private Provider<SharedPreferences> sharedPrefProvider;

    private Provider<UserSharedPreferencesImpl> userSharedPreferencesImplProvider;

    private Provider<UserSharedPreferences> bindUserPreferencesProvider;

    private Provider<Context> contextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<UserApi> provideRestApiProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<UserRepository> bindUserRepositoryProvider;

    private Provider<UserUseCaseImpl> userUseCaseImplProvider;

    private Provider<UserUseCase> bindUserUseCaseProvider;

    private FeatureUserComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam);
    }

    /**
     * The order matters because each factory captures the provider references it receives at
     * create time. For example, the repository factory needs provideRestApiProvider and
     * bindUserPreferencesProvider to be assigned already, or it would hold nulls.
     */
    private void initialize(final CoreComponent coreComponentParam) {
      this.sharedPrefProvider = new SharedPrefProvider(coreComponentParam);
      this.userSharedPreferencesImplProvider = UserSharedPreferencesImpl_Factory.create(sharedPrefProvider);
      // The raw cast lets the memoizing wrapper expose the implementation under its interface
      // type. Repeated userSharedPrefsRepository() calls return the same object.
      this.bindUserPreferencesProvider = DoubleCheck.provider((Provider) userSharedPreferencesImplProvider);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // Retrofit is only read when UserApi is first requested, not during initialize, and the
      // resulting UserApi is cached.
      this.provideRestApiProvider = DoubleCheck.provider(FeatureUserModule_Companion_ProvideRestApiFactory.create(retrofitProvider));
      // contextProvider is not cached itself. Because the repository is cached on the next line,
      // the context is read only once, when the repository is first created.
      this.userRepositoryImplProvider = UserRepositoryImpl_Factory.create(contextProvider, provideRestApiProvider, bindUserPreferencesProvider);
      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.userUseCaseImplProvider = UserUseCaseImpl_Factory.create(bindUserRepositoryProvider);
      this.bindUserUseCaseProvider = DoubleCheck.provider((Provider) userUseCaseImplProvider);
    }

    @Override
    public SharedPreferences sharedPrefs() {
      // Goes straight to the core component on every call, without a cached provider. It throws
      // NullPointerException if the core component returns null.
      return Preconditions.checkNotNullFromComponent(coreComponent.sharedPref());
    }

    @Override
    public UserSharedPreferences userSharedPrefsRepository() {
      return bindUserPreferencesProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      return bindUserRepositoryProvider.get();
    }

    @Override
    public UserUseCase userUseCase() {
      return bindUserUseCaseProvider.get();
    }

    @Override
    public UserApi restApi() {
      return provideRestApiProvider.get();
    }

    /**
     * Adapts one core component accessor to a Provider. It does no caching, so each get() asks the
     * core component again. ContextProvider and RetrofitProvider follow the same pattern.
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

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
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
