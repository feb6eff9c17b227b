package ru.melrovio.smp.feature_notificator.api

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import ru.melrovio.smp.feature_notificator.R
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants

/**
 * В фиче подготавливаем афиш [NotificatorHandler]
 */
interface NotificatorHandler {

    /**
     * Values of the message's notification_kind field this handler accepts. NotificatorImpl picks
     * the first handler that lists the kind.
     */
    val notificationHandlerKinds: List<String>

    /**
     * NotificatorImpl registers these only on Android O and later.
     */
    val notificationChannels: List<NotificationChannel>

    fun createNotification(message: RemoteMessage): Notification

    /**
     * Выключает отображение пуша и всех его действий
     */
    fun isNeedDisplayNotification(message: RemoteMessage): Boolean {
        // Returning false makes NotificatorImpl cancel the notification under the chosen id
        // instead of showing one.
        return true
    }

    /**
     * Обрабатывает данные пуша после его показа
     */
    fun isNeedHandleData(message: RemoteMessage): Boolean {
        // handleData is called only when this returns true, whether or not the push was displayed.
        return false
    }

    /**
     * После показа уведомления обрабатывает данные с пуша.
     */
    fun handleData(message: RemoteMessage) {

    }

    /**
     * Метод получения базовых параметров для уведомления.
     * Используется для упрощения кода.
     * @param context для конструктора
     */
    fun getDefaultNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder {
        // Channels exist only from Android O. Older versions get the broadcast channel id, which
        // is not used there.
        val nb = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context, FcmConstants.CHANNEL_ID_BROADCAST.value)
        }
        // The same resource serves as both the small and the large icon.
        val iconCompat = R.drawable.ic_mir_rn_push
        nb.setSmallIcon(iconCompat)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, iconCompat))
            .setColor(ContextCompat.getColor(context, R.color.colorGrey))
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        return nb
    }
}
