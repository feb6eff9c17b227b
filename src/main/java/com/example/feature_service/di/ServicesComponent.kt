/*
 * Dagger component for the services screen. It combines the core, service, user and notificator
 * graphs with ServicesModule. It supplies the presenter and injects the fragment. Dependencies are
 * built in the companion's build method, which callers use to get a ready component.
 */
package com.example.feature_service.di

import com.example.feature_service.ui.services.ServicesFragment
import com.example.feature_service.ui.services.ServicesPresenter

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

/**
 * The four dependencies are the only external sources of bindings for ServicesPresenterImpl and
 * ServiceUseCaseImpl.
 */
@ServicesScope
@Component(
        dependencies = [
            CoreComponent::class,
            FeatureServiceComponent::class,
            FeatureUserComponent::class,
            NotificatorComponent::class
        ],
        modules = [ ServicesModule::class ]
)
interface ServicesComponent {

    fun getPresenter(): ServicesPresenter

    fun inject(fragment: ServicesFragment)

    companion object {
        // NotificatorComponent.build() is called here and again inside
        // FeatureServiceComponent.build(), and the feature and user components are built anew on
        // each call.
        fun build(): ServicesComponent {
            return DaggerServicesComponent.builder()
                    .coreComponent(Core.getCoreDependency())
                    .featureServiceComponent(FeatureServiceComponent.build())
                    .featureUserComponent(FeatureUserComponent.build())
                    .notificatorComponent(NotificatorComponent.build())
                    .build()
        }
    }

}
