/*
 * Dagger component for the email-entry fragment: it layers its module over the core and user
 * feature graphs to provide the presenter.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailFragment
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenter

@InputEmailScope
@Component(
    dependencies = [CoreComponent::class, FeatureUserComponent::class],
    modules = [ScreenInputEmailModule::class]
)
interface ScreenInputEmailComponent {
    fun inject(fragment: InputEmailFragment)

    val presenter: InputEmailPresenter

    companion object {
        /**
         * Uses the generated builder, whose setters are named after the dependency types; each
         * call creates a new FeatureUserComponent.
         */
        fun build(): ScreenInputEmailComponent = DaggerScreenInputEmailComponent.builder()
            .coreComponent(Core.coreDependency)
            .featureUserComponent(FeatureUserComponent.build())
            .build()
    }


}
