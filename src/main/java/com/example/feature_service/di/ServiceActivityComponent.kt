/*
 * Dagger component for the service activity. It depends on CoreComponent and
 * FeatureServiceComponent and installs ContainerCommonModule. It exposes the presenter and injects
 * the activity.
 */
package com.example.feature_service.di

import com.example.feature_service.ui.base.ServiceActivity
import com.example.feature_service.ui.base.ServiceActivityPresenter

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent

@ServiceActivityScope
@Component(
    dependencies = [
        CoreComponent::class,
        FeatureServiceComponent::class],
    modules = [ ContainerCommonModule::class ]
)
/**
 * Only the bindings that FeatureServiceComponent exposes, the repository and the preferences, are
 * visible to ContainerCommonModule's implementations.
 */
interface ServiceActivityComponent {

    fun getPresenter(): ServiceActivityPresenter

    fun inject(activity: ServiceActivity)


    companion object {
        // Builds a fresh FeatureServiceComponent, so this activity graph does not share data-layer
        // instances with other components.
        fun build(): ServiceActivityComponent {
            return DaggerServiceActivityComponent.builder()
                .coreComponent(Core.getCoreDependency())
                .featureServiceComponent(FeatureServiceComponent.build())
                .build()
        }
    }

}
