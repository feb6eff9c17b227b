/*
 * Dagger module for the conversation list screen. It wires a presenter on top of a use case, and
 * the use case on top of the ConversationRepository exposed by FeatureChatComponent. Both bindings
 * carry ScreenConversationListScope, so each ScreenConversationListComponent holds one presenter
 * and one use case.
 */
package ru.melrovio.smp.feature_chat.di

import dagger.Module
import dagger.Provides
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.domain.ConversationListUseCase
import ru.melrovio.smp.feature_chat.domain.ConversationListUseCaseImpl
import ru.melrovio.smp.feature_chat.ui.list.ConversationListPresenter
import ru.melrovio.smp.feature_chat.ui.list.ConversationListPresenterImpl

@Module
class ConversationListModule {
    @Provides
    @ScreenConversationListScope
    // The generated factories call these under their JVM names of the feature_chat module.
    @JvmName("providePresenter\$feature_chat_debug")
    internal fun providePresenter(useCase: ConversationListUseCase): ConversationListPresenter =
        ConversationListPresenterImpl(useCase)

    /**
     * The repository comes from FeatureChatComponent's conversationRepository() provision method.
     */
    @Provides
    @ScreenConversationListScope
    @JvmName("provideUseCase\$feature_chat_debug")
    internal fun provideUseCase(conversationRepository: ConversationRepository): ConversationListUseCase =
        ConversationListUseCaseImpl(conversationRepository)
}
