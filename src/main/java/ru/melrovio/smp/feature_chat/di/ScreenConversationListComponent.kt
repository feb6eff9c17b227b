/*
 * Dagger component for the conversation list screen. It combines CoreComponent and a freshly built
 * FeatureChatComponent with ConversationListModule. It exposes the presenter and injects
 * ConversationListFragment.
 */
package ru.melrovio.smp.feature_chat.di

import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_chat.ui.list.ConversationListFragment
import ru.melrovio.smp.feature_chat.ui.list.ConversationListPresenter

@ScreenConversationListScope
@Component(
    modules = [ConversationListModule::class],
    dependencies = [CoreComponent::class, FeatureChatComponent::class]
)
interface ScreenConversationListComponent {

    val presenter: ConversationListPresenter

    fun inject(fragment: ConversationListFragment)

    companion object {

        fun build(): ScreenConversationListComponent =
            DaggerScreenConversationListComponent.builder()
                .coreComponent(Core.getCoreDependency())
                .featureChatComponent(FeatureChatComponent.build())
                .build()
    }
}
