/*
 * Builds the object graph for the conversation list screen from the core and chat parent
 * components and an optional ConversationListModule. The implementation wires a use case, built
 * once on first use from the conversation repository it pulls from the chat component, and a
 * presenter built once from that use case, which getPresenter returns. It needs no user component,
 * and only the chat component is kept after construction.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_chat.domain.ConversationListUseCase;
import ru.melrovio.smp.feature_chat.ui.list.ConversationListFragment;
import ru.melrovio.smp.feature_chat.ui.list.ConversationListPresenter;

public final class DaggerScreenConversationListComponent {
  private DaggerScreenConversationListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null immediately through checkNotNull; a repeated call overwrites the earlier
   * value.
   */
  public static final class Builder {
    private ConversationListModule conversationListModule;

    private CoreComponent coreComponent;

    private FeatureChatComponent featureChatComponent;

    private Builder() {
    }

    public Builder conversationListModule(ConversationListModule conversationListModule) {
      this.conversationListModule = Preconditions.checkNotNull(conversationListModule);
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

    /**
     * A missing module is replaced by a default instance. A missing core or chat component makes
     * checkBuilderRequirement throw IllegalStateException naming that class, so both must be set
     * before build().
     */
    public ScreenConversationListComponent build() {
      if (conversationListModule == null) {
        this.conversationListModule = new ConversationListModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featureChatComponent, FeatureChatComponent.class);
      return new ScreenConversationListComponentImpl(conversationListModule, coreComponent, featureChatComponent);
    }
  }

  /**
   * Keeps only the chat component, because conversationRepository is the single lookup this graph
   * makes after construction.
   */
  private static final class ScreenConversationListComponentImpl implements ScreenConversationListComponent {
    private final FeatureChatComponent featureChatComponent;

    private final ScreenConversationListComponentImpl screenConversationListComponentImpl = this;

    private Provider<ConversationListUseCase> provideUseCase$feature_chat_debugProvider;

    private Provider<ConversationListPresenter> providePresenter$feature_chat_debugProvider;

    private ScreenConversationListComponentImpl(ConversationListModule conversationListModuleParam,
        CoreComponent coreComponentParam, FeatureChatComponent featureChatComponentParam) {
      this.featureChatComponent = featureChatComponentParam;
      initialize(conversationListModuleParam, coreComponentParam, featureChatComponentParam);
    }

    /**
     * Asks the chat component each time it runs and throws NullPointerException if the result is
     * null. It runs only once per component instance, because the use case provider is cached.
     */
    private ConversationRepository conversationRepository() {
      return Preconditions.checkNotNullFromComponent(featureChatComponent.conversationRepository());
    }

    /**
     * The use case provider has to exist before the presenter provider is created, since the
     * presenter factory is handed that field. Both are wrapped in DoubleCheck, so the repository
     * lookup and the construction happen on the first get() only.
     */
    private void initialize(final ConversationListModule conversationListModuleParam,
        final CoreComponent coreComponentParam, final FeatureChatComponent featureChatComponentParam) {
      this.provideUseCase$feature_chat_debugProvider = DoubleCheck.provider(ConversationListModule_ProvideUseCase$feature_chat_debugFactory.create(conversationListModuleParam, DaggerScreenConversationListComponent.ScreenConversationListComponentImpl.this::conversationRepository));
      this.providePresenter$feature_chat_debugProvider = DoubleCheck.provider(ConversationListModule_ProvidePresenter$feature_chat_debugFactory.create(conversationListModuleParam, provideUseCase$feature_chat_debugProvider));
    }

    @Override
    public void inject(ConversationListFragment fragment) {
    }

    @Override
    public ConversationListPresenter getPresenter() {
      // Repeated calls on one component return the same presenter, created together with its use
      // case on the first call.
      return providePresenter$feature_chat_debugProvider.get();
    }
  }
}
