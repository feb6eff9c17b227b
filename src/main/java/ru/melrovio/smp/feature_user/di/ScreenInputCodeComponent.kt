/*
 * Builds the code-entry screen's graph from the core and user feature components plus the fragment
 * itself, then supplies the presenter or injects the fragment.
 */
package ru.melrovio.smp.feature_user.di

import dagger.BindsInstance
import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenter

@InputCodeScope
@Component(
    dependencies = [CoreComponent::class, FeatureUserComponent::class],
    modules = [ScreenInputCodeModule::class]
)
interface ScreenInputCodeComponent {
    fun inject(fragment: InputCodeFragment)

    val presenter: InputCodePresenter

    /**
     * Custom builder: Dagger needs one setter for each dependency component, and build() fails if
     * any of them was not called.
     */
    @Component.Builder
    interface Builder {
        fun build(): ScreenInputCodeComponent
        fun coreComponent(coreComponent: CoreComponent): Builder

        /**
         * Adds the fragment to the graph so ScreenInputCodeModule can read its email from it.
         */
        @BindsInstance
        fun bind(target: InputCodeFragment): Builder
        fun component(component: FeatureUserComponent): Builder
    }

    companion object {
        /**
         * Creates a fresh FeatureUserComponent on each call, so user feature singletons here live
         * only as long as this screen's component.
         */
        fun build(fragment: InputCodeFragment): ScreenInputCodeComponent {
            return DaggerScreenInputCodeComponent.builder()
                .bind(fragment)
                .component(FeatureUserComponent.build())
                .coreComponent(Core.coreDependency)
                .build()
        }
    }
}
