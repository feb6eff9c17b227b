/*
 * Dagger module that binds the topic handler and Notificator interfaces to their implementations,
 * each kept once per scoped component.
 */
package ru.melrovio.smp.feature_notificator.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrovio.smp.feature_notificator.base.Notificator
import ru.melrovio.smp.feature_notificator.base.NotificatorImpl
import ru.melrovio.smp.feature_notificator.fcm.FcmTopicHandlerImpl
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler
import ru.melrovio.smp.feature_user.data.UserRepository

@Module
class NotificatorModule {

    @Provides
    @FeatureNotificator
    fun provideFcmTopicHandler(): NotificationTopicHandler = FcmTopicHandlerImpl()

    /**
     * Context and UserRepository come from the component's dependencies, not from this module.
     */
    @Provides
    @FeatureNotificator
    fun provideRepository(
        context: Context,
        userRepository: UserRepository
    ): Notificator = NotificatorImpl(context, userRepository)
}
