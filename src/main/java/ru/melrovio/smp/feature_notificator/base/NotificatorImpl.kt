/*
 * Hands each incoming FCM message to the first registered handler whose kinds include the
 * message's notification_kind, but only for a logged-in user. Each message gets a notification id:
 * the reserved one if its kind matches a key in kindIdMap, otherwise the next value of a counter
 * shared by all instances. The handler then posts or cancels the notification under that id and
 * may process the data.
 */
package ru.melrovio.smp.feature_notificator.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import ru.melrovio.smp.feature_notificator.FeatureNotificator
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants
import ru.melrovio.smp.feature_user.data.UserRepository
import timber.log.Timber

class NotificatorImpl @Inject constructor(
    context: Context,
    private var userRepository: UserRepository
) : Notificator {

    /**
     * Maps a message kind to a fixed notification id, both stored as strings; it starts with the
     * silent kind and grows through reserveNotificationId.
     */
    private var kindIdMap: MutableMap<String, String> = mutableMapOf(FcmConstants.NOTIFICATION_KIND_SILENT.value to FcmConstants.RESERVED_ID_SILENT_BADGE.value)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from API 26, so older devices skip this step; the
        // channels of every handler are registered when the instance is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val listNC = arrayListOf<NotificationChannel>()
            FeatureNotificator.handlers.forEach {
                listNC.addAll(it.notificationChannels)
            }
            listNC.forEach { notificationManager.createNotificationChannel(it) }
        }
    }

    /**
     * Принимает сообщение и, если пользователь авторизован, отправляет его во фича модуль,
     * который сам разбирает сообщение.
     */
    override fun receiveMessage(message: RemoteMessage) {
        val tokenPackage = userRepository.getTokenPackageSync()
        // The access token and the refresh token must both be non-empty, or the message never
        // reaches a handler.
        if (
            tokenPackage?.accessToken?.token.isNullOrEmpty() ||
            tokenPackage?.refreshToken?.token.isNullOrEmpty()
        ) {
            Timber.d("PUSH skipped: user not logged in")
            return
        }
        preparePush(message)
    }

    /**
     * Подбирает айди уведомления, пропуская зарезервированные,
     * и передает пуш подходящему обработчику.
     */
    private fun preparePush(message: RemoteMessage) {
        val currentMessageKind = message.data[KEY_KIND] ?: ""
        val currentHandler = FeatureNotificator
            .handlers
            .firstOrNull { it.notificationHandlerKinds.contains(currentMessageKind) }

        var currentId = 0
        var matched = false
        // Used only for its side effect: a numeric kind equal to a key, such as kind 5 with the
        // entry 5 to 42, takes id 42.
        kindIdMap.filter {
            return@filter if (currentMessageKind.toIntOrNull() == it.key.toInt()) {
                currentId = kindIdMap[it.key]!!.toInt()
                matched = true
                true
            } else {
                false
            }
        }
        // Unmatched kinds advance the counter past reserved ids: from 2 with 3 reserved, the id
        // becomes 4.
        if (!matched) {
            messageId ++
            while (kindIdMap.containsValue(messageId.toString())) {
                messageId ++
            }
            currentId = messageId
        }
        // If no handler claims the kind, nothing is shown, yet a fresh id has still been used.
        currentHandler?.let { currentHandler ->
            if (currentHandler.isNeedDisplayNotification(message)) {
                val notification = currentHandler.createNotification(message)
                notificationManager.notify(currentId, notification)
            } else {
                notificationManager.cancel(currentId)
            }
            if (currentHandler.isNeedHandleData(message)) {
                currentHandler.handleData(message)
            }
        }
    }

    /**
     * Занимает определенный айди под пуш
     */
    fun reserveNotificationId(key: String, value: Int) {
        kindIdMap[key] = value.toString()
    }

    companion object{

        private const val KEY_KIND = "notification_kind"
        private var messageId = 0
    }
}
