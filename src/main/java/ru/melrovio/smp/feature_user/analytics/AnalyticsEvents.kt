/*
 * Maps each analytics event type of the user module to its string name.
 */
package ru.melrovio.smp.feature_user.analytics

/**
Типы аналитических событий модуля
 */
enum class AnalyticsEvents(val value: String) {
    AUTH_EVENT("SMP_AUTH_EVENT"),
    TOKEN_EVENT("SMP_TOKEN_EVENT"),
    USER_EVENT("SMP_USER_EVENT")
}
