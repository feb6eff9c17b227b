/*
 * Plugs the service feature into the core framework by offering ServiceInterceptor as an API
 * interceptor and supplying two push handlers. Each handler claims one notification kind and reads
 * the tenant, title and body fields from the FCM message data. It then builds a notification that
 * opens the app's entry activity with those values as extras. ItemNotificatorHandler also forwards
 * the item type and id. ServiceNotificatorHandler declares the high-importance channel that both
 * handlers post to. Both handlers read the context and entry activity from Core.coreDependency
 * when a message is handled, so Core must be set up by then.
 */
package com.example.feature_service.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.feature_service.data.remote.ServiceInterceptor
import com.google.firebase.messaging.RemoteMessage
import okhttp3.Interceptor
import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.core.navigation.entry.EntryPointClass
import ru.melrovio.smp.feature_notificator.api.NotificatorHandler
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants
import ru.melrovio.smp.feature_service.R
import timber.log.Timber

object FeatureService : AbsFeature() {
  const val TOPIC_SERVICE_PREFIX = "android_service_"
  /**
   * This is the same route string that ServicesContainerUseCaseImpl passes to Navigation.navigate.
   */
  const val NAVIGATION_SERVICE_SELECTED = "NAVIGATION_SERVICE_SELECTED"

  /**
   * Does nothing but log, so the config, which may be null, is ignored.
   */
  override fun init(featureConfig: FeatureConfig?) {
    Timber.d("Feature[Service] init...")
  }

  override fun apiInterceptors(): Array<Interceptor> {
    // Each call builds a new interceptor instance.
    return arrayOf<Interceptor>(ServiceInterceptor())
  }

  object ItemNotificatorHandler : NotificatorHandler {
    /**
     * Routes messages of the item kind to this handler.
     */
    override val notificationHandlerKinds: List<String> get() =
      listOf(FcmConstants.NOTIFICATION_KIND_ITEM.value)

    /**
     * Declares no channel of its own; its notifications post to CHANNEL_ID_TENANT, the channel
     * that ServiceNotificatorHandler describes.
     */
    override val notificationChannels: List<NotificationChannel> get() {
      return emptyList()
    }

    override fun createNotification(message: RemoteMessage): Notification {
      val context = Core.coreDependency.context()
      val entryPointActivity: EntryPointClass = Core.coreDependency.entryPointActivity()
      val notificationBuilder =
        getDefaultNotificationBuilder(context, FcmConstants.CHANNEL_ID_TENANT.value)
      // Missing data keys become empty strings, so a message without a title or body still builds
      // a notification, just with blank text.
      val type = message.data[FcmConstants.NOTIFICATION_ITEM_TYPE.value] ?: ""
      val id = message.data[FcmConstants.NOTIFICATION_KEY_ID.value] ?: ""
      val tenant = message.data[FcmConstants.NOTIFICATION_KEY_TENANT.value] ?: ""
      val title = message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] ?: ""
      val body = message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] ?: ""

      // From API 23 the PendingIntent is created immutable; older versions lack that flag and use
      // FLAG_UPDATE_CURRENT instead.
      val flag =
        when {
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            PendingIntent.FLAG_IMMUTABLE
          }
          else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

      // The tenant, item type and id travel to the entry activity as extras for it to read when
      // the notification is tapped.
      val notifyIntent = Intent(context, entryPointActivity.entryActivity).apply {
        putExtra(FcmConstants.FCM_ACTION_TENANT.value, tenant)
        putExtra(FcmConstants.FCM_ACTION_ITEM_TYPE.value, type)
        putExtra(FcmConstants.FCM_ACTION_ID.value, id)
        // If the entry activity already exists in the task, the activities above it are cleared
        // and that instance receives this intent instead of a new instance being created.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Unique action keeps each notification's PendingIntent distinct
        action =
          System.currentTimeMillis().toString()
      }

      // Every notification here uses request code 0, so only the action set above tells their
      // PendingIntents apart.
      val pendingIntent = PendingIntent.getActivity(context, 0,
        notifyIntent,
        flag)
      notificationBuilder.setContentTitle(title)
      notificationBuilder.setContentText(body)
      // The tenant shows as the sub text line, and BigTextStyle lets a long body expand beyond one
      // line.
      notificationBuilder.setSubText(tenant)
      notificationBuilder.setTicker(title)
      notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
        .bigText(body))

      notificationBuilder.setContentIntent(pendingIntent)
      return notificationBuilder.build()
    }
  }

  object ServiceNotificatorHandler : NotificatorHandler {
    /**
     * Routes messages of the tenant kind to this handler.
     */
    override val notificationHandlerKinds: List<String> get() =
      listOf(FcmConstants.NOTIFICATION_KIND_TENANT.value)

    /**
     * Rebuilt on each read as one high-importance channel under CHANNEL_ID_TENANT, with lights and
     * vibration on, the launcher badge off, and the title and description taken from string
     * resources.
     */
    override val notificationChannels: List<NotificationChannel> get() {
      val context = Core.coreDependency.context()
      val tenantChannel = NotificationChannel(
        FcmConstants.CHANNEL_ID_TENANT.value,
        context.getString(R.string.push_notifications_category_tenant_title),
        NotificationManager.IMPORTANCE_HIGH
      ).apply {
        description =
          context.getString(R.string.push_notifications_category_tenant_description)
        enableLights(true)
        lightColor = Color.YELLOW
        enableVibration(true)
        setShowBadge(false)
      }
      return listOf(tenantChannel)
    }

    override fun createNotification(message: RemoteMessage): Notification {
      val context = Core.coreDependency.context()
      val entryPointActivity: EntryPointClass = Core.coreDependency.entryPointActivity()

      val notificationBuilder =
        getDefaultNotificationBuilder(context, FcmConstants.CHANNEL_ID_TENANT.value)
      // Despite its name, this holds the tenant value; it is sent as the tenant extra and shown as
      // sub text.
      val action = message.data[FcmConstants.NOTIFICATION_KEY_TENANT.value] ?: ""
      val title = message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] ?: ""
      val body = message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] ?: ""

      val flag =
        when {
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            PendingIntent.FLAG_IMMUTABLE
          }
          else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

      // Unlike the item handler, this attaches only the tenant extra, so the entry activity
      // receives no item type or id.
      val notifyIntent = Intent(context, entryPointActivity.entryActivity).apply {
        putExtra(FcmConstants.FCM_ACTION_TENANT.value, action)
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Unique action keeps each notification's PendingIntent distinct
        setAction(System.currentTimeMillis().toString())
      }

      val pendingIntent = PendingIntent.getActivity(context, 0,
        notifyIntent,
        flag)
      notificationBuilder.setContentTitle(title)
      notificationBuilder.setContentText(body)
      notificationBuilder.setSubText(action)
      notificationBuilder.setTicker(title)
      notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
        .bigText(body))

      notificationBuilder.setContentIntent(pendingIntent)
      return notificationBuilder.build()
    }
  }
}
