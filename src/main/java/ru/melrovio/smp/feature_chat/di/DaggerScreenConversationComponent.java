/*
 * Builds the object graph for the conversation screen. A Builder collects the core, chat and user
 * parent components and an optional ConversationModule, checks them, and passes them to a private
 * implementation. That implementation wires a use case that is created once, on first use, from
 * four lookups on the parent components: messages, conversations, users and navigation. It then
 * wires a presenter that is also created once, from that use case. getPresenter hands out the
 * presenter, so repeated calls on one component instance return the same presenter.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository;
import ru.melrovio.smp.feature_chat.domain.ConversationUseCase;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationPresenter;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.di.FeatureUserComponent;

/**
 * Only a holder for builder(); the private constructor keeps it from being instantiated.
 */
public final class DaggerScreenConversationComponent {
  private DaggerScreenConversationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException from checkNotNull, so a bad
   * argument fails at the call site rather than later in build(). Calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private ConversationModule conversationModule;

    private CoreComponent coreComponent;

    private FeatureChatComponent featureChatComponent;

    private FeatureUserComponent featureUserComponent;

    private Builder() {
    }

    public Builder conversationModule(ConversationModule conversationModule) {
      this.conversationModule = Preconditions.checkNotNull(conversationModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featureChatComponent(FeatureChatComponent featureChatComponent) {
      this.featureChatComponent = Preconditions.checkNotNull(featureChatComponent);
      return this;
    }

    public Builder featureUserComponent(FeatureUserComponent featureUserComponent) {
      this.featureUserComponent = Preconditions.checkNotNull(featureUserComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a fresh default instance, but all three parent
     * components are mandatory. For example, setting core and chat but omitting
     * featureUserComponent makes checkBuilderRequirement throw IllegalStateException naming
     * FeatureUserComponent.
     */
    public ScreenConversationComponent build() {
      if (conversationModule == null) {
        this.conversationModule = new ConversationModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureChatComponent, FeatureChatComponent.class);
      Preconditions.checkBuilderRequirement(featureUserComponent, FeatureUserComponent.class);
      return new ScreenConversationComponentImpl(conversationModule, coreComponent, featureChatComponent, featureUserComponent);
    }
  }

  /**
   * Keeps the parent components so the lookups below can reach them later, when the use case is
   * first built, rather than resolving them during construction.
   */
  private static final class ScreenConversationComponentImpl implements ScreenConversationComponent {
    private final CoreComponent coreComponent;

    private final FeatureChatComponent featureChatComponent;

    private final FeatureUserComponent featureUserComponent;

    private final ScreenConversationComponentImpl screenConversationComponentImpl = this;

    private Provider<ConversationUseCase> provideUseCase$feature_chat_debugProvider;

    private Provider<ConversationPresenter> providePresenter$feature_chat_debugProvider;

    private ScreenConversationComponentImpl(ConversationModule conversationModuleParam,
        CoreComponent coreComponentParam, FeatureChatComponent featureChatComponentParam,
        FeatureUserComponent featureUserComponentParam) {
      this.coreComponent = coreComponentParam;
      this.featureChatComponent = featureChatComponentParam;
      this.featureUserComponent = featureUserComponentParam;
      initialize(conversationModuleParam, coreComponentParam, featureChatComponentParam, featureUserComponentParam);
    }

    /**
     * Each lookup asks the parent component anew on every call and throws NullPointerException if
     * it yields null. Nothing is cached here; caching happens only in the DoubleCheck providers.
     */
    private ConversationRepository conversationRepository() {
      return Preconditions.checkNotNullFromComponent(featureChatComponent.conversationRepository());
    }

    private MessageRepository messageRepository() {
      return Preconditions.checkNotNullFromComponent(featureChatComponent.messageRepository());
    }

    private UserRepository userRepository() {
      return Preconditions.checkNotNullFromComponent(featureUserComponent.userRepository());
    }

    private Navigation navigation() {
      return Preconditions.checkNotNullFromComponent(coreComponent.navigation());
    }

    /**
     * Order matters: the use case provider must be assigned before the presenter provider, because
     * the presenter factory receives that field directly, and swapping the lines would pass null.
     * The method references delay the four parent lookups until the use case is first requested,
     * and DoubleCheck makes that first result the one every later get() returns, even across
     * threads.
     */
    private void initialize(final ConversationModule conversationModuleParam,
        final CoreComponent coreComponentParam, final FeatureChatComponent featureChatComponentParam,
        final FeatureUserComponent featureUserComponentParam) {
      this.provideUseCase$feature_chat_debugProvider = DoubleCheck.provider(ConversationModule_ProvideUseCase$feature_chat_debugFactory.create(conversationModuleParam, DaggerScreenConversationComponent.ScreenConversationComponentImpl.this::messageRepository, DaggerScreenConversationComponent.ScreenConversationComponentImpl.this::conversationRepository, DaggerScreenConversationComponent.ScreenConversationComponentImpl.this::userRepository, DaggerScreenConversationComponent.ScreenConversationComponentImpl.this::navigation));
      this.providePresenter$feature_chat_debugProvider = DoubleCheck.provider(ConversationModule_ProvidePresenter$feature_chat_debugFactory.create(conversationModuleParam, provideUseCase$feature_chat_debugProvider));
    }

    @Override
    public void inject(ConversationActivity activity) {
    }

    @Override
    public ConversationPresenter getPresenter() {
      // The first call builds the use case and then the presenter; every later call on this
      // component returns the same presenter.
      return providePresenter$feature_chat_debugProvider.get();
    }
  }
}
