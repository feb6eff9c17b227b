/*
 * Names the start and end of a date period, each with its string key.
 */
package ru.melrovio.smp.core.types

enum class DatePeriodTypes(val value: String) {
    DATE_FROM("dateFrom"),
    DATE_TO("dateTo")
}
