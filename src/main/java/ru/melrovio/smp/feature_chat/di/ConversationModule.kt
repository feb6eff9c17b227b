/*
 * Dagger module for the single conversation screen. It builds a ConversationPresenterImpl on top
 * of a ConversationUseCase. The use case is ConversationUseCaseImpl2, fed by the message and
 * conversation repositories, the user repository and navigation. Both bindings are
 * ScreenConversationScope, so one instance of each lives per ScreenConversationComponent.
 */
package ru.melrovio.smp.feature_chat.di

import dagger.Module
import dagger.Provides
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository
import ru.melrovio.smp.feature_chat.domain.ConversationUseCase
import ru.melrovio.smp.feature_chat.domain.ConversationUseCaseImpl2
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationPresenter
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationPresenterImpl
import ru.melrovio.smp.feature_user.data.UserRepository

@Module
class ConversationModule {
    @Provides
    @ScreenConversationScope
    // The generated factories call these under their JVM names of the feature_chat module.
    @JvmName("providePresenter\$feature_chat_debug")
    internal fun providePresenter(useCase: ConversationUseCase): ConversationPresenter =
        ConversationPresenterImpl(useCase)

    /**
     * The message and conversation repositories come from FeatureChatComponent's provision
     * methods. UserRepository and Navigation must be exposed by one of the other dependencies of
     * ScreenConversationComponent, since this module does not provide them.
     */
    @Provides
    @ScreenConversationScope
    @JvmName("provideUseCase\$feature_chat_debug")
    internal fun provideUseCase(
        messageRepository: MessageRepository,
        conversationRepository: ConversationRepository,
        userRepository: UserRepository,
        navigation: Navigation
    ): ConversationUseCase =
        ConversationUseCaseImpl2(
            messageRepository = messageRepository,
            conversationRepository = conversationRepository,
            userRepository = userRepository,
            navigation = navigation
        )
}
