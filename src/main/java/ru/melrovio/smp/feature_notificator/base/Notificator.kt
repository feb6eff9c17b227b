package ru.melrovio.smp.feature_notificator.base

import com.google.firebase.messaging.RemoteMessage

/**
 * Интефейс для взаимодействием с фича модулей
 */
interface Notificator {

    /**
     * Entry point for every incoming FCM message. The implementation decides whether it is shown.
     */
    fun receiveMessage(message: RemoteMessage)
}
