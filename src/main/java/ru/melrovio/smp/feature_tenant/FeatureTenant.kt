/*
 * Connects the tenant feature to the core feature system and turns incoming push messages into
 * Android notifications. init only logs, and apiInterceptors gives the network layer a
 * TenantInterceptor. Each of the two nested handlers declares one notification kind. Each reads
 * title, body and tenant from the message data, builds an intent to the entry activity that
 * carries those values as extras, and sets it as the tap action through a PendingIntent. Both use
 * the channel id that only the tenant handler declares.
 */
package ru.melrovio.smp.feature_tenant

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import okhttp3.Interceptor
import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_notificator.api.NotificatorHandler
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants
import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantInterceptor
import timber.log.Timber

object FeatureTenant : AbsFeature() {
    override fun init(featureConfig: FeatureConfig?) {
        Timber.d("Feature[Tenant] init...")
    }

    /**
     * Each call builds a new array holding a new TenantInterceptor, so callers never share an
     * interceptor instance.
     */
    override fun apiInterceptors(): Array<Interceptor> = arrayOf(
        TenantInterceptor()
    )

    /**
     * Константы файла feature_tenant
     */
    const val NAVIGATION_TENANT_SELECTED = "NAVIGATION_TENANT_SELECTED"
    const val NAVIGATION_NOTIFICATIONS_SILENT = "NAVIGATION_NOTIFICATIONS_SILENT"
    const val NAVIGATION_FILL_USER = "NAVIGATION_FILL_USER"
    const val CLEAR_TENANT = "CLEAR_TENANT"
    const val TOPIC_TENANT_PREFIX = "android_tenant_"

    /**
     * Нотификатор
     */
    object TenantNotificatorHandler : NotificatorHandler {
        /**
         * Declares the single kind this handler covers. The list is rebuilt on every read.
         */
        override val notificationHandlerKinds: List<String>
            get() = listOf(
                FcmConstants.NOTIFICATION_KIND_TENANT.value
            )

        /**
         * Computed on every read. It creates a new high-importance channel with yellow lights,
         * vibration and no launcher badge, and takes its name and description from the core
         * context's string resources.
         */
        override val notificationChannels
            get() = Core.coreDependency.context().let { appContext ->
                val categoryTenantChannel = NotificationChannel(
                    FcmConstants.CHANNEL_ID_TENANT.value,
                    appContext.getString(R.string.push_notifications_category_tenant_title),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = appContext.getString(
                        R.string.push_notifications_category_tenant_description
                    )
                    enableLights(true)
                    lightColor = Color.YELLOW
                    enableVibration(true)
                    setShowBadge(false)
                }

                listOf<NotificationChannel>(
                    categoryTenantChannel
                )
            }

        /**
         * Any missing data key gives an empty string. The notification is built and returned, not
         * posted.
         */
        override fun createNotification(message: RemoteMessage): Notification {
            val appContext = Core.coreDependency.context()
            val mainActivity = Core.coreDependency.entryPointActivity()

            val notificationBuilder = getDefaultNotificationBuilder(
                appContext,
                FcmConstants.CHANNEL_ID_TENANT.value
            )
            val actionTenant = message.data[FcmConstants.NOTIFICATION_KEY_TENANT.value] ?: ""
            val title = message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] ?: ""
            val body = message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] ?: ""

            // FLAG_IMMUTABLE only exists from API 23. Older versions use FLAG_UPDATE_CURRENT
            // instead, which refreshes the extras of a matching PendingIntent.
            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= 23) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val notifyIntent = Intent(appContext, mainActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_TENANT.value, actionTenant)
                // If an instance of the entry activity already exists in the task, the activities
                // above it are cleared and that instance receives the intent through onNewIntent.
                flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                // Using a millisecond timestamp as the action makes each intent unequal under
                // Intent.filterEquals. With the fixed request code 0, this yields a new
                // PendingIntent rather than an earlier one with old extras. Two notifications
                // built in the same millisecond would still match.
                action = System.currentTimeMillis().toString()
            }
            val notifyPendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                notifyIntent,
                pendingIntentFlag
            )

            notificationBuilder.apply {
                setContentTitle(title)
                setContentText(body)
                setSubText(actionTenant)
                setTicker(title)
                setStyle(NotificationCompat.BigTextStyle().bigText(body))
                setContentIntent(notifyPendingIntent)
            }

            return notificationBuilder.build()
        }
    }

    /**
     * Follows the same flow as the tenant handler and adds the item type, the id, and a tenant id
     * cut from the sender as extras.
     */
    object ItemNotificatorHandler : NotificatorHandler {
        override val notificationHandlerKinds: List<String>
            get() = listOf(
                FcmConstants.NOTIFICATION_KIND_ITEM.value
            )

        /**
         * Declares no channel and builds its notifications for the tenant channel id.
         */
        override val notificationChannels: List<NotificationChannel>
            get() = listOf()

        override fun createNotification(message: RemoteMessage): Notification {
            val appContext = Core.coreDependency.context()
            val mainActivity = Core.coreDependency.entryPointActivity()

            val notificationBuilder = getDefaultNotificationBuilder(
                appContext,
                FcmConstants.CHANNEL_ID_TENANT.value
            )
            val actionTenant = message.data[FcmConstants.NOTIFICATION_KEY_TENANT.value] ?: ""
            val actionItemType = message.data[FcmConstants.NOTIFICATION_ITEM_TYPE.value] ?: ""
            val actionId = message.data[FcmConstants.NOTIFICATION_KEY_ID.value] ?: ""
            // substringAfter returns an empty string when the marker is absent; a null
            // sender gives a null id.
            val tenantId =
                message.from?.substringAfter(FcmConstants.NOTIFICATION_KEY_TENANT_SUBSTRING.value, "")
            // True only when text follows the marker. For example, a sender ending in the marker
            // plus 42 gives id 42 and true, while a sender without the marker gives an empty id
            // and false.
            val hasTenantId = tenantId.isNullOrEmpty().not()

            val title = message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] ?: ""
            val body = message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] ?: ""

            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= 23) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val notifyIntent = Intent(appContext, mainActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_TENANT.value, actionTenant)
                putExtra(FcmConstants.FCM_ACTION_ITEM_TYPE.value, actionItemType)
                putExtra(FcmConstants.FCM_ACTION_ID.value, actionId)
                // This extra is null when the message has no sender, and the flag below is then
                // false.
                putExtra(FcmConstants.NOTIFICATION_KEY_TENANT_ID.value, tenantId)
                putExtra(FcmConstants.NOTIFICATION_KEY_HAS_TENANT_ID.value, hasTenantId)
                flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                action = System.currentTimeMillis().toString()
            }
            val notifyPendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                notifyIntent,
                pendingIntentFlag
            )

            notificationBuilder.apply {
                setContentTitle(title)
                setContentText(body)
                setSubText(actionTenant)
                setTicker(title)
                setStyle(NotificationCompat.BigTextStyle().bigText(body))
                setContentIntent(notifyPendingIntent)
            }

            return notificationBuilder.build()
        }
    }
}
