/*
 * Declares topic subscribe and unsubscribe operations, which FcmTopicHandlerImpl implements with
 * Firebase.
 */
package ru.melrovio.smp.feature_notificator.fcm

interface NotificationTopicHandler {

    fun subscribeToTopic(topic: String)

    fun unsubscribeFromTopic(topic: String)
}
