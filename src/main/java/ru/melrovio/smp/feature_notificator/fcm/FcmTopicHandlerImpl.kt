/*
 * Implements NotificationTopicHandler with Firebase Messaging, and every request also goes to a
 * twin topic carrying the debug suffix. Subscribing logs the result of each task once it
 * completes. Unsubscribing sends both requests and logs straight away, without waiting for either
 * one to finish.
 */
package ru.melrovio.smp.feature_notificator.fcm

import com.google.firebase.messaging.FirebaseMessaging

import timber.log.Timber

class FcmTopicHandlerImpl : NotificationTopicHandler {

    override fun subscribeToTopic(topic: String) {
        // An IllegalArgumentException from either call ends the method in the catch below. If the
        // first call throws, the debug topic is never attempted.
        try {
            FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("PUSH subscribe successful, topic $topic")
                    } else {
                        Timber.d("PUSH subscribe unsuccessful, topic $topic")
                    }
                }
            // For topic news this also subscribes news_debug, and that result is logged
            // separately.
            FirebaseMessaging.getInstance()
                .subscribeToTopic(topic + FcmConstants.DEBUG_POSTFIX.value)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("PUSH subscribe successful, topic ${topic + FcmConstants.DEBUG_POSTFIX.value}")
                    } else {
                        Timber.d("PUSH subscribe unsuccessful, topic ${topic + FcmConstants.DEBUG_POSTFIX.value}")
                    }
                }
        } catch (ex: IllegalArgumentException) {
            Timber.d("forbidden symbols in topic name")
        }
    }

    override fun unsubscribeFromTopic(topic: String) {
        // Neither request has a listener or a try block, so the log lines record only that a
        // request was sent, not that it succeeded.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        Timber.d("topic $topic")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(
            topic + FcmConstants.DEBUG_POSTFIX.value
        )
        Timber.d("topic ${topic + FcmConstants.DEBUG_POSTFIX.value}")
    }
}
