package ru.melrovio.smp.feature_notificator

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage

import io.reactivex.rxjava3.core.Completable

import me.leolin.shortcutbadger.ShortcutBadger

import org.greenrobot.eventbus.EventBus

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_notificator.api.NotificatorHandler
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants

import timber.log.Timber

object FeatureNotificator : AbsFeature() {

    var handlers = arrayListOf<NotificatorHandler>()

    override fun init(featureConfig: FeatureConfig?) {
        Timber.i("Feature[Notificator] init...")
        if (featureConfig is FeatureNotificatorConfig) {
            Timber.i("Feature[Notificator] config loaded...")
            Timber.i(" ----------\n$featureConfig\n----------")
            handlers.addAll(featureConfig.handlers)
        }
    }

    object CommonNotificatorHandler : NotificatorHandler {

        override val notificationChannels: List<NotificationChannel> get() {
            val context = Core.coreDependency.context()

            val commonNotificationChannel =
                NotificationChannel(
                    FcmConstants.CHANNEL_ID_BROADCAST.value,
                    context.getString(R.string.push_notifications_category_broadcast_title),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description =
                        context.getString(R.string.push_notifications_category_broadcast_description)
                    enableLights(true)
                    enableVibration(true)
                    setShowBadge(false)
                    setLightColor(Color.YELLOW)
                }
            return listOf(commonNotificationChannel)
        }

        override val notificationHandlerKinds: List<String> get() = listOf(
            FcmConstants.NOTIFICATION_KIND_BROADCAST.value
        )

        override fun createNotification(message: RemoteMessage): Notification {
            val context = Core.coreDependency.context()
            val entryPointActivity = Core.coreDependency.entryPointActivity()
            val contentTitle: String?
            val contentText: String?
            val contextLabel: String? = message.data[FcmConstants.NOTIFICATION_KEY_TENANT.value] ?: ""
            val contentLink: String
            val notificationBuilder = getDefaultNotificationBuilder(
                context, FcmConstants.CHANNEL_ID_BROADCAST.value
            )
            contentTitle = if (message.notification?.title != null) {
                message.notification?.title
            } else if (message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] != null) {
                message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value]
            } else ""

            contentText = if (message.notification?.body != null) {
                message.notification?.body
            } else if (message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] != null) {
                message.data[FcmConstants.NOTIFICATION_KEY_BODY.value]
            } else ""

            contentLink = message.data[FcmConstants.NOTIFICATION_KEY_LINK.value] ?: ""

            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT

            val intent = Intent(context, entryPointActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_LINK.value, contentLink)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = System.currentTimeMillis().toString()
            }
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                intent, flag
            )

            return notificationBuilder.apply {
                setContentTitle(contentTitle)
                setContentText(contentText)
                setSubText(contextLabel)
                setTicker(contentTitle)
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(contentText)
                )
                setContentIntent(pendingIntent)
            }.build()
        }
    }

    object BadgeNotificatorHandler : NotificatorHandler {

        const val PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT = "PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT"

        override val notificationChannels: List<NotificationChannel> get() {
            val context = Core.coreDependency.context()

            val badgeNotificationChannel =
                NotificationChannel(
                    FcmConstants.CHANNEL_ID_BADGE.value,
                    context.getString(R.string.push_notifications_category_unread_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description =
                        context.getString(R.string.push_notifications_category_unread_description)
                    enableLights(false)
                    setShowBadge(true)
                }
            return listOf(badgeNotificationChannel)
        }

        override val notificationHandlerKinds: List<String> get() = listOf(
            FcmConstants.NOTIFICATION_KIND_SILENT.value
        )

        override fun isNeedHandleData(message: RemoteMessage): Boolean = true

        override fun handleData(message: RemoteMessage) {
            val badgeCount =
                (message.data[FcmConstants.NOTIFICATION_KEY_BADGE.value]
                    ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toInt()
            Completable.create {
                Core.coreDependency.sharedPref().edit()
                    .putInt(PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT, badgeCount)
                    .apply()
            }.performOnIO()
                .subscribe({}, { Timber.e(it) })

            EventBus.getDefault().post(NotificationCenterCounterEvent(badgeCount))
        }

        override fun isNeedDisplayNotification(message: RemoteMessage): Boolean {
            val badgeCount =
                (message.data[FcmConstants.NOTIFICATION_KEY_BADGE.value]
                    ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toInt()
            return badgeCount != 0
        }

        override fun createNotification(message: RemoteMessage): Notification {
            val context = Core.coreDependency.context()
            val entryPointActivity = Core.coreDependency.entryPointActivity()
            val notificationBuilder = getDefaultNotificationBuilder(
                context,
                FcmConstants.CHANNEL_ID_BADGE.value
            )
            val badgeCount =
                (message.data[FcmConstants.NOTIFICATION_KEY_BADGE.value]
                    ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toInt()
            notificationBuilder.setContentTitle(context.getString(R.string.push_badge_title))
            notificationBuilder.setContentText(
                String.format(
                    context.resources.getQuantityString(
                        R.plurals.push_badge_content,
                        badgeCount,
                        badgeCount
                    ), badgeCount
                )
            )
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT
            val intent = Intent(context, entryPointActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_BADGE.value, true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    intent, flag
                )
            )
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            notificationBuilder.setVibrate(longArrayOf(0L))
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            if (Build.VERSION.SDK_INT >= 26) {
                notificationBuilder.setNumber(badgeCount)
                return notificationBuilder.build()
            } else {
                val notification = notificationBuilder.build()
                ShortcutBadger.applyNotification(context, notification, badgeCount)
                return notification
            }
        }

        data class NotificationCenterCounterEvent(
            val count: Int,
        )

    }

    object CartBadgeNotificatorHandler : NotificatorHandler {

        override val notificationChannels: List<NotificationChannel> get() {
            val context = Core.coreDependency.context()

            val cartNotificationChannel =
                NotificationChannel(
                    FcmConstants.CHANNEL_ID_CART.value,
                    context.getString(R.string.push_notifications_category_unread_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description =
                        context.getString(R.string.push_notifications_category_unread_description)
                    enableLights(false)
                    setShowBadge(true)
                }
            return listOf(cartNotificationChannel)
        }

        override val notificationHandlerKinds: List<String> get() = listOf(
            FcmConstants.NOTIFICATION_KIND_CART.value
        )

        override fun isNeedHandleData(message: RemoteMessage): Boolean = true

        override fun handleData(message: RemoteMessage) {
            val cartCount =
                (message.data[FcmConstants.NOTIFICATION_KEY_CART_BADGE.value]
                    ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toInt()
            EventBus.getDefault().post(NotificationCenterCounterEvent(cartCount))
        }

        override fun isNeedDisplayNotification(message: RemoteMessage): Boolean = false

        override fun createNotification(message: RemoteMessage): Notification {
            val context = Core.coreDependency.context()
            val entryPointActivity = Core.coreDependency.entryPointActivity()
            val notificationBuilder = getDefaultNotificationBuilder(
                context,
                FcmConstants.CHANNEL_ID_BADGE.value
            )
            val badgeCount =
                (message.data[FcmConstants.NOTIFICATION_KEY_BADGE.value]
                    ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toInt()
            notificationBuilder.setContentTitle(context.getString(R.string.push_badge_title))
            notificationBuilder.setContentText(
                String.format(
                    context.resources.getQuantityString(
                        R.plurals.push_badge_content,
                        badgeCount,
                        badgeCount
                    ), badgeCount
                )
            )
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT
            val intent = Intent(context, entryPointActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_BADGE.value, true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    intent, flag
                )
            )
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            notificationBuilder.setVibrate(longArrayOf(0L))
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            if (Build.VERSION.SDK_INT >= 26) {
                notificationBuilder.setNumber(badgeCount)
                return notificationBuilder.build()
            } else {
                val notification = notificationBuilder.build()
                ShortcutBadger.applyNotification(context, notification, badgeCount)
                return notification
            }
        }

        data class NotificationCenterCounterEvent(
            val count: Int,
        )

    }

}
