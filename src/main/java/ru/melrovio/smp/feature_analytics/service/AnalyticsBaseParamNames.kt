package ru.melrovio.smp.feature_analytics.service

/**
 * Parameter names shared by all events; the values are the names the services receive.
 */
enum class AnalyticsBaseParamNames(val value: String) {
    PARAM_ERROR("ERROR"),
    PARAM_MESSAGE("MESSAGE")
}
