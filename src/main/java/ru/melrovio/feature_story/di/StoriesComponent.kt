/*
 * Dagger component for the stories feature that injects the fragment and hands out its presenter.
 * It draws shared bindings from the core and user feature components.
 */
package ru.melrovio.feature_story.di

import dagger.Component

import ru.melrovio.feature_story.ui.item.fragment.StoriesFragment
import ru.melrovio.feature_story.ui.item.fragment.StoriesPresenter
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

@StoriesScope
@Component(
    modules = [StoriesModule::class],
    dependencies = [CoreComponent::class, FeatureUserComponent::class],
)
interface StoriesComponent {

    fun inject(fragment: StoriesFragment)

    fun getPresenter(): StoriesPresenter

    companion object {
        /**
         * Each call builds a new component, so scoped objects are shared only within that one
         * instance.
         */
        fun build(): StoriesComponent =
            DaggerStoriesComponent
                .builder()
                .coreComponent(Core.coreDependency)
                .featureUserComponent(FeatureUserComponent.build())
                .build()
    }
}
