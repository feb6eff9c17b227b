/*
 * Dagger component that builds the splash screen's object graph from its own module plus five
 * dependency components. It hands out the presenter and performs activity injection. Every binding
 * in the module carries the splash scope, so each exists once per built component. Separate build
 * calls therefore give separate scoped instances.
 */
package ru.melrovio.smp.feature_splash.di

import com.example.feature_service.di.FeatureServiceComponent
import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent
import ru.melrovio.smp.feature_splash.ui.SplashActivity
import ru.melrovio.smp.feature_splash.ui.SplashPresenter
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

@[FeatureSplashScope Component(
    modules = [SplashModule::class],
    dependencies = [
        CoreComponent::class,
        FeatureServiceComponent::class,
        FeatureTenantComponent::class,
        NotificatorComponent::class,
        FeatureUserComponent::class,
    ]
)]
interface SplashComponent {
    fun inject(activity: SplashActivity)

    fun getPresenter(): SplashPresenter

    companion object {
        /**
         * Every dependency must be set on the builder, or Dagger's build throws. The core
         * component comes from Core and the other four from their own build calls.
         */
        fun build(): SplashComponent =
            DaggerSplashComponent.builder()
                .coreComponent(Core.getCoreDependency())
                .featureServiceComponent(FeatureServiceComponent.build())
                .featureTenantComponent(FeatureTenantComponent.build())
                .notificatorComponent(NotificatorComponent.build())
                .featureUserComponent(FeatureUserComponent.build())
                .build()
    }
}
