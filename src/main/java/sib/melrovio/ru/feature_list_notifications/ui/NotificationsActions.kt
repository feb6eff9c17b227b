/*
 * Lists the argument-free actions the notifications screen can request.
 */
package sib.melrovio.ru.feature_list_notifications.ui

sealed class NotificationsActions {

    object FirstRun : NotificationsActions()

    object Refresh : NotificationsActions()

    object ClearSearchData : NotificationsActions()
}
