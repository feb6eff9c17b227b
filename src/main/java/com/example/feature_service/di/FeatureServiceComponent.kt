/*
 * Dagger component for the feature's data layer, exposing the repository and preferences to other
 * components and to the interceptor. It takes CoreComponent and NotificatorComponent as
 * dependencies and installs FeatureServiceModule. Scoped bindings live as long as one component
 * instance.
 */
package com.example.feature_service.di

import com.example.feature_service.data.local.ServiceSharedPreferences
import com.example.feature_service.data.repo.ServiceRepository

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent

/**
 * ServiceScope must match the scope on FeatureServiceModule's scoped bindings, or Dagger rejects
 * the graph.
 */
@ServiceScope
@Component(
        dependencies = [
            CoreComponent::class,
            NotificatorComponent::class],
        modules = [FeatureServiceModule::class]
)
interface FeatureServiceComponent {

    fun serviceRepository(): ServiceRepository

    fun serviceSharedPreferences(): ServiceSharedPreferences

    companion object  {
        /**
         * Every call builds a new component. Callers such as ServiceInterceptor,
         * ServiceActivityComponent and ServicesComponent each get their own repository and
         * preferences instances.
         */
        fun build(): FeatureServiceComponent {
                return DaggerFeatureServiceComponent.builder()
                        .coreComponent(Core.getCoreDependency())
                        .notificatorComponent(NotificatorComponent.build())
                        .build()
        }
    }
}
