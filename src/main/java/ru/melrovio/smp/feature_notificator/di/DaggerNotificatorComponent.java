/*
 * Wires the notificator feature's objects from a NotificatorModule and two parent components, one
 * giving the Context and one giving the UserRepository. The Builder gathers these, and build
 * checks that both parent components were supplied. NotificatorComponentImpl then turns them into
 * Providers, wrapping the module's Notificator and topic handler so each is made once per
 * component. Finally it injects those objects into FcmService or hands out the topic handler.
 */
package ru.melrovio.smp.feature_notificator.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_notificator.base.Notificator;
import ru.melrovio.smp.feature_notificator.fcm.FcmService;
import ru.melrovio.smp.feature_notificator.fcm.FcmService_MembersInjector;
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;

@SuppressWarnings("RedundantUnboxing")
public final class DaggerNotificatorComponent {
  private DaggerNotificatorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificatorModule notificatorModule;

    private CoreComponent coreComponent;

    private FeatureUserComponent featureUserComponent;

    private Builder() {
    }

    public Builder notificatorModule(NotificatorModule notificatorModule) {
      this.notificatorModule = Preconditions.checkNotNull(notificatorModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    /**
     * The module is optional: with none set, a default NotificatorModule is made. The two parent
     * components are required, since nothing here can make them.
     */
    public NotificatorComponent build() {
      if (notificatorModule == null) {
        this.notificatorModule = new NotificatorModule();
      }
      // Throws IllegalStateException naming the missing class if coreComponent or
      // featureUserComponent was never set.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new NotificatorComponentImpl(notificatorModule, coreComponent, featureUserComponent);
    }
  }

  private static final class NotificatorComponentImpl implements NotificatorComponent {
    private final FeatureUserComponent featureUserComponent;

    private final NotificatorComponentImpl notificatorComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Holds the memoized Notificator, so every FcmService injected through one component gets the
     * same instance.
     */
    private Provider<Notificator> provideRepositoryProvider;

    private Provider<NotificationTopicHandler> provideFcmTopicHandlerProvider;

    private NotificatorComponentImpl(NotificatorModule notificatorModuleParam,
        CoreComponent coreComponentParam, FeatureUserComponent featureUserComponentParam) {
      this.featureUserComponent = featureUserComponentParam;
      initialize(notificatorModuleParam, coreComponentParam, featureUserComponentParam);
    }

    private void initialize(final NotificatorModule notificatorModuleParam,
        final CoreComponent coreComponentParam, final FeatureUserComponent featureUserComponentParam) {
      // The context and user Providers must be assigned before the factory on the next lines is
      // created, because that factory captures these fields at creation; in the other order it
      // would capture null.
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(featureUserComponentParam);
      // DoubleCheck caches the first result and returns it on later get calls, giving a single
      // Notificator and a single topic handler per component.
      this.provideRepositoryProvider = DoubleCheck.provider(NotificatorModule_ProvideRepositoryFactory.create(notificatorModuleParam, contextProvider, userRepositoryProvider));
      this.provideFcmTopicHandlerProvider = DoubleCheck.provider(NotificatorModule_ProvideFcmTopicHandlerFactory.create(notificatorModuleParam));
    }

    @Override
    public void inject(FcmService fcmService) {
      injectFcmService(fcmService);
    }

    @Override
    public NotificationTopicHandler fcmTopicHandler() {
      return provideFcmTopicHandlerProvider.get();
    }

    private FcmService injectFcmService(FcmService instance) {
      // The notificator comes from the cached Provider, while the user repository is read straight
      // from featureUserComponent on each injection and null-checked. It does not go through
      // userRepositoryProvider.
      FcmService_MembersInjector.injectNotificator(instance, provideRepositoryProvider.get());
      FcmService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(featureUserComponent.userRepository()));
      return instance;
    }

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Context is fetched lazily from the core component on each get. A null from context()
        // throws NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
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
  }
}
