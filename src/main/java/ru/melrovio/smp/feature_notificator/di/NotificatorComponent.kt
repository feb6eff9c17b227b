/*
 * Dagger component for the notification feature, bound to the FeatureNotificator scope. It depends
 * on the core and user components and installs NotificatorModule, so it can supply the topic
 * handler and inject FcmService.
 */
package ru.melrovio.smp.feature_notificator.di

import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.fcm.FcmService
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

@Component(
    dependencies = [
        CoreComponent::class
        ,
        FeatureUserComponent::class
    ],
    modules = [NotificatorModule::class]
)
@FeatureNotificator
interface NotificatorComponent {

    fun fcmTopicHandler(): NotificationTopicHandler
    fun inject(fcmService: FcmService)

    companion object {
        // Each call builds a new graph that includes a newly built user component.
        fun build(): NotificatorComponent = DaggerNotificatorComponent
            .builder()
            .featureUserComponent(FeatureUserComponent.build())
            .coreComponent(Core.getCoreDependency())
            .notificatorModule(NotificatorModule())
            .build()
    }
}
