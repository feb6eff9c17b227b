/*
 * Dagger component for the conversation screen. It draws core, chat data and user bindings from
 * three component dependencies, which build() creates fresh each time. It provides the presenter
 * from ConversationModule and injects ConversationActivity.
 */
package ru.melrovio.smp.feature_chat.di

import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationPresenter
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

@ScreenConversationScope
@Component(
    modules = [ConversationModule::class],
    dependencies = [CoreComponent::class, FeatureChatComponent::class, FeatureUserComponent::class]
)
interface ScreenConversationComponent {

    val presenter: ConversationPresenter

    fun inject(activity: ConversationActivity)

    companion object {

        // Each call builds new FeatureChatComponent and FeatureUserComponent instances, so the
        // screen does not share their scoped objects with other screens.
        fun build(): ScreenConversationComponent {
            return DaggerScreenConversationComponent.builder()
                .coreComponent(Core.getCoreDependency())
                .featureChatComponent(FeatureChatComponent.build())
                .featureUserComponent(FeatureUserComponent.build())
                .build()
        }
    }
}
