package ru.melrovio.smp.feature_chat

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import okhttp3.Interceptor
import org.greenrobot.eventbus.EventBus
import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_chat.data.datasources.remote.interceptor.InternetInterceptor
import ru.melrovio.smp.feature_chat.data.event.UnreadMessageCountInConversationsEvent
import ru.melrovio.smp.feature_notificator.api.NotificatorHandler
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants
import timber.log.Timber

/**
 * Conversations feature: the hub and the main screen show the conversations tab only when it is
 * enabled. It adds the no-internet interceptor and the handlers of chat pushes.
 */
object FeatureChat : AbsFeature() {

    /**
     * notification_kind of a new chat message and of the silent unread-messages counter.
     */
    const val NOTIFICATION_KIND_CHAT_MESSAGE = "5"
    const val NOTIFICATION_KIND_UNREAD_CONVERSATION_MESSAGES = "6"

    /**
     * Read back by the main screen and the hub when they start, and by the conversation
     * repository.
     */
    const val PREFS_KEY_UNREAD_MESSAGE_COUNT = "UNREAD_MESSAGE_COUNT"

    override fun init(featureConfig: FeatureConfig?) {
        Timber.d("Feature[Chat] init...")
    }

    override fun apiInterceptors(): Array<Interceptor> = arrayOf(
        InternetInterceptor()
    )

    /**
     * A new message in a conversation. The push's link (/conversations?id=...) goes to the entry
     * activity, which routes it through the splash to the conversation. Posts to the broadcast
     * channel, which CommonNotificatorHandler declares.
     */
    object ChatNotificatorHandler : NotificatorHandler {
        override val notificationHandlerKinds: List<String>
            get() = listOf(NOTIFICATION_KIND_CHAT_MESSAGE)

        override val notificationChannels: List<NotificationChannel>
            get() = listOf()

        override fun createNotification(message: RemoteMessage): Notification {
            val context = Core.coreDependency.context()
            val entryPointActivity = Core.coreDependency.entryPointActivity()
            val title = message.notification?.title
                ?: message.data[FcmConstants.NOTIFICATION_KEY_TITLE.value] ?: ""
            val body = message.notification?.body
                ?: message.data[FcmConstants.NOTIFICATION_KEY_BODY.value] ?: ""
            val link = message.data[FcmConstants.NOTIFICATION_KEY_LINK.value] ?: ""

            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT

            val intent = Intent(context, entryPointActivity.entryActivity).apply {
                putExtra(FcmConstants.FCM_ACTION_LINK.value, link)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // A distinct action per push keeps each PendingIntent's own link.
                action = System.currentTimeMillis().toString()
            }

            return getDefaultNotificationBuilder(context, FcmConstants.CHANNEL_ID_BROADCAST.value)
                .setContentTitle(title)
                .setContentText(body)
                .setTicker(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flag))
                .build()
        }
    }

    /**
     * Silent push with the total of unread conversation messages in "badge": stored for the
     * screens that start later and posted to the ones on screen. Nothing is displayed.
     */
    object UnreadConversationMessagesCountNotificatorHandler : NotificatorHandler {
        override val notificationHandlerKinds: List<String>
            get() = listOf(NOTIFICATION_KIND_UNREAD_CONVERSATION_MESSAGES)

        override val notificationChannels: List<NotificationChannel>
            get() = listOf()

        override fun isNeedDisplayNotification(message: RemoteMessage): Boolean = false

        override fun isNeedHandleData(message: RemoteMessage): Boolean = true

        override fun handleData(message: RemoteMessage) {
            val count = unreadCount(message)
            Core.coreDependency.sharedPref().edit()
                .putInt(PREFS_KEY_UNREAD_MESSAGE_COUNT, count)
                .apply()
            EventBus.getDefault().post(UnreadMessageCountInConversationsEvent(count))
        }

        override fun createNotification(message: RemoteMessage): Notification {
            val context = Core.coreDependency.context()
            return getDefaultNotificationBuilder(context, FcmConstants.CHANNEL_ID_BADGE.value)
                .setContentTitle(context.getString(R.string.bottom_bar_conversations_title))
                .setContentText(unreadCount(message).toString())
                .build()
        }

        private fun unreadCount(message: RemoteMessage): Int =
            (message.data[FcmConstants.NOTIFICATION_KEY_BADGE.value]
                ?: FcmConstants.DEFAULT_BADGE_COUNT.value).toIntOrNull() ?: 0
    }
}
