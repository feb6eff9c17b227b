/*
 * Dagger component holding the chat feature's data layer. It is built from FeatureChatModule and
 * takes Application, Retrofit and SharedPreferences through CoreComponent. It exposes repositories
 * and the connection service to the screen components that depend on it.
 */
package ru.melrovio.smp.feature_chat.di

import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository
import ru.melrovio.smp.feature_chat.data.services.InternetConnectionService

@FeatureChatScope
@Component(
    modules = [FeatureChatModule::class],
    dependencies = [CoreComponent::class]
)
interface FeatureChatComponent {

    /**
     * Only bindings listed here are visible to dependent components; the DAOs and the API stay
     * internal.
     */
    fun messageRepository(): MessageRepository
    fun conversationRepository(): ConversationRepository

    fun internetConnectionService(): InternetConnectionService

    companion object {
        /**
         * Every call creates a new component, so FeatureChatScope instances are shared only within
         * that one component. Each screen component building its own gets its own repositories.
         */
        fun build(): FeatureChatComponent =
            DaggerFeatureChatComponent.builder()
                .coreComponent(Core.getCoreDependency())
                .featureChatModule(FeatureChatModule())
                .build()
    }

}
