/*
 * Names the two analytics event types by their string identifiers.
 */
package ru.melrovio.smp.feature_splash.analytics

enum class AnalyticsEvents(val value: String) {
    SPLASH_EVENT(value = "SMP_SPLASH_EVENT"),
    TENANT_EVENT(value = "SMP_TENANT_EVENT")
}
