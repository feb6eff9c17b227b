/*
 * Assembles the chat feature's object graph on top of a CoreComponent and exposes the conversation
 * repository, the message repository and the connection service. A Builder collects the module and
 * the core component, and build creates the component. The component's initialize wires providers
 * in dependency order: the core supplies Retrofit, Application and SharedPreferences, which feed
 * the REST API and the Room database. The database feeds three DAOs, and these feed the
 * repositories. Wiring constructs nothing; objects are made on first get and, for each
 * DoubleCheck-wrapped provider, reused for the life of the component.
 */
package ru.melrovio.smp.feature_chat.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao;
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository;
import ru.melrovio.smp.feature_chat.data.services.InternetConnectionService;

public final class DaggerFeatureChatComponent {
  private DaggerFeatureChatComponent() {
  }

  /**
   * Each call returns a new Builder, and each build yields a separate component with its own
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeatureChatModule featureChatModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Optional. A null argument throws NullPointerException at once rather than at build time, and
     * if this is never called, build creates a default FeatureChatModule.
     */
    public Builder featureChatModule(FeatureChatModule featureChatModule) {
      this.featureChatModule = Preconditions.checkNotNull(featureChatModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException immediately.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FeatureChatComponent build() {
      if (featureChatModule == null) {
        this.featureChatModule = new FeatureChatModule();
      }
      // Throws IllegalStateException naming CoreComponent when coreComponent was never supplied,
      // because the core component has no default.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new FeatureChatComponentImpl(featureChatModule, coreComponent);
    }
  }

  /**
   * Holds one provider per binding. The fields are assigned once in initialize and read by the
   * accessor methods.
   */
  private static final class FeatureChatComponentImpl implements FeatureChatComponent {
    private final FeatureChatComponentImpl featureChatComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ConversationApi> provideConversationRestApiProvider;

    private Provider<Application> applicationProvider;

    private Provider<AppRoomDatabase> provideRoomDatabaseProvider;

    private Provider<ConversationDao> provideConversationDaoProvider;

    private Provider<MessageDao> provideMessageDaoProvider;

    private Provider<ParticipantDao> provideParticipantDaoProvider;

    private Provider<SharedPreferences> sharedPrefProvider;

    private Provider<ConversationRepository> provideConversationRepositoryProvider;

    private Provider<MessageRepository> provideMessageRepositoryProvider;

    private Provider<InternetConnectionService> provideConnectionServiceProvider;

    private FeatureChatComponentImpl(FeatureChatModule featureChatModuleParam,
        CoreComponent coreComponentParam) {
      initialize(featureChatModuleParam, coreComponentParam);
    }

    private void initialize(final FeatureChatModule featureChatModuleParam,
        final CoreComponent coreComponentParam) {
      // Order matters: each provider is passed into factories created after it. A field used
      // before its assignment would hand a null provider to a factory and fail only later, at get.
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // DoubleCheck makes this provider memoize. The first get builds the API from Retrofit, later
      // gets return that same instance, and concurrent first calls still build it only once.
      this.provideConversationRestApiProvider = DoubleCheck.provider(FeatureChatModule_ProvideConversationRestApiFactory.create(featureChatModuleParam, retrofitProvider));
      this.applicationProvider = new ApplicationProvider(coreComponentParam);
      // The database is memoized too, so the three DAO providers below all draw on one
      // AppRoomDatabase instance.
      this.provideRoomDatabaseProvider = DoubleCheck.provider(FeatureChatModule_ProvideRoomDatabaseFactory.create(featureChatModuleParam, applicationProvider));
      this.provideConversationDaoProvider = DoubleCheck.provider(FeatureChatModule_ProvideConversationDaoFactory.create(featureChatModuleParam, provideRoomDatabaseProvider));
      this.provideMessageDaoProvider = DoubleCheck.provider(FeatureChatModule_ProvideMessageDaoFactory.create(featureChatModuleParam, provideRoomDatabaseProvider));
      this.provideParticipantDaoProvider = DoubleCheck.provider(FeatureChatModule_ProvideParticipantDaoFactory.create(featureChatModuleParam, provideRoomDatabaseProvider));
      this.sharedPrefProvider = new SharedPrefProvider(coreComponentParam);
      // The conversation repository receives the API, all three DAOs and SharedPreferences. The
      // API and message DAO providers are shared with the message repository, so both repositories
      // use the same instances of those.
      this.provideConversationRepositoryProvider = DoubleCheck.provider(FeatureChatModule_ProvideConversationRepositoryFactory.create(featureChatModuleParam, provideConversationRestApiProvider, provideConversationDaoProvider, provideMessageDaoProvider, provideParticipantDaoProvider, sharedPrefProvider));
      this.provideMessageRepositoryProvider = DoubleCheck.provider(FeatureChatModule_ProvideMessageRepositoryFactory.create(featureChatModuleParam, provideConversationRestApiProvider, provideMessageDaoProvider));
      // Depends only on the Application, so obtaining the connection service never touches the API
      // or database providers.
      this.provideConnectionServiceProvider = DoubleCheck.provider(FeatureChatModule_ProvideConnectionServiceFactory.create(featureChatModuleParam, applicationProvider));
    }

    /**
     * The first call resolves the whole chain: Retrofit, API, Application, database, DAOs and
     * SharedPreferences. Later calls return the cached repository.
     */
    @Override
    public ConversationRepository conversationRepository() {
      return provideConversationRepositoryProvider.get();
    }

    @Override
    public MessageRepository messageRepository() {
      return provideMessageRepositoryProvider.get();
    }

    @Override
    public InternetConnectionService internetConnectionService() {
      return provideConnectionServiceProvider.get();
    }

    /**
     * Adapts the core component's Retrofit accessor to a Provider. It does not cache, but here it
     * is read only through the memoized API provider, so coreComponent.retrofit is called once per
     * component.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      RetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        // A null from the core component becomes a NullPointerException here instead of reaching
        // the API factory.
        return Preconditions.checkNotNullFromComponent(coreComponent.retrofit());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final CoreComponent coreComponent;

      ApplicationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.application());
      }
    }

    /**
     * Like the other two adapters, defers the sharedPref call until the conversation repository is
     * first built.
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
  }
}
