/*
 * Handles Firebase pushes and token rotation. onCreate builds a Dagger component and injects
 * notificator and userRepository, and both callbacks depend on that injection having run first. A
 * received message goes to the notificator unless its sender names iOS. A new token is saved
 * locally and then sent to the server together with the stored refresh token. The returned token
 * package is stored, and either outcome is reported to analytics.
 */
package ru.melrovio.smp.feature_notificator.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_analytics.Analytics
import ru.melrovio.smp.feature_analytics.service.AnalyticsBaseParamNames
import ru.melrovio.smp.feature_notificator.base.Notificator
import ru.melrovio.smp.feature_notificator.di.DaggerNotificatorComponent
import ru.melrovio.smp.feature_user.analytics.AnalyticsEvents
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

import sib.melrovio.ru.mediator_models.request.TokenString

import timber.log.Timber

class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var notificator: Notificator

    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()
        val component = DaggerNotificatorComponent.builder()
            .featureUserComponent(FeatureUserComponent.build())
            .coreComponent(Core.getCoreDependency())
            .build()
        component.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("PUSH Received FCM From: ${message.from}")
        Timber.d("PUSH Message contains data: ${message.data}")
        Timber.d("PUSH Message contains notification : ${message.notification?.body}, ${message.notification?.title}")
        // The match ignores case, so any sender containing "ios" is dropped. A null sender gives
        // null here, which is not false, so that message is dropped as well.
        if (message.from?.contains(IOS, true) == false) {
            notificator.receiveMessage(message)
        }
    }

    override fun onNewToken(newFCMToken: String) {
        // The token is stored before the network refresh, so it is kept locally even if the
        // refresh below fails.
        userRepository.putFcmToken(newFCMToken)
        val stdResp: Completable = userRepository.getTokenPackage()
            .flatMap { tokenPackage ->
                if (tokenPackage.refreshToken?.token != null) {
                    // The enclosing null check guarantees that both non-null assertions succeed.
                    // The request pairs the stored refresh token with the new FCM token.
                    return@flatMap userRepository.refreshRemoteTokenPackage(
                        TokenString(
                            tokenPackage.refreshToken!!.token!!,
                            newFCMToken
                        )
                    )
                } else {
                    // An exception thrown inside the flatMap mapper reaches the chain as an error,
                    // so it ends in the error branch below instead of crashing the service.
                    throw IllegalStateException("RefreshToken is null")
                }
            }.flatMapCompletable { newTokenPackage ->
                userRepository.refreshLocalTokenPackage(
                    newTokenPackage
                )
            }
        // Nothing runs until subscribe. Both branches send TOKEN_EVENT under the error parameter:
        // success with a fixed text, failure with the exception message.
        stdResp.performOnIO()
            .subscribe(
                {
                    Analytics.sendEvent(
                        AnalyticsEvents.TOKEN_EVENT.value,
                        mapOf(
                            AnalyticsBaseParamNames.PARAM_ERROR.value to "Refresh FCM token GOOD"
                        )
                    )
                    Timber.d("FCM onNewToken success")
                },
                {
                    Analytics.sendEvent(
                        AnalyticsEvents.TOKEN_EVENT.value,
                        mapOf(
                            AnalyticsBaseParamNames.PARAM_ERROR.value to "Refresh FCM token error:${it.message}"
                        )
                    )
                    Timber.e(it, "FCM onNewToken error: ${it.message}")
                }
            )
    }

    companion object {
        /**
         * onMessageReceived compares this against the sender field, ignoring case.
         */
        private const val IOS = "ios"
    }
}
