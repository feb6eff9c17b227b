/*
 * Marker interface for the notification list repository; it declares no members.
 */
package sib.melrovio.ru.feature_list_notifications.repository

interface INotificationListRepository
