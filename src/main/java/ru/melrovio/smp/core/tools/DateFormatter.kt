/*
 * Converts between Date and String, returning null instead of throwing on null, blank or
 * unparseable input. parseDate builds a new UTC, English-locale SimpleDateFormat on every call, so
 * no formatter state is shared between callers, while formatDate delegates to a given DateFormat
 * that defaults to the device locale.
 */
package ru.melrovio.smp.core.tools

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Форматтер для приведения даты к строковому значению и обратно
 */
object DateFormatter {

    /**
     * Has no zone or fraction fields, so parsed text is always read as UTC; DateFormat.parse also
     * ignores any trailing text after the seconds.
     */
    private const val ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Парсинг [dateString] с паттерном [pattern]
     */
    fun parseDate(dateString: String?, pattern: String = ISO_DATE_PATTERN): Date? {
        val formatPattern = SimpleDateFormat(pattern, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Blank input is checked before parsing, so an empty string yields null rather than a
        // ParseException.
        return if (dateString.isNullOrBlank()) null
        else
            try {
                formatPattern.parse(dateString)
            } catch (e: ParseException) {
                null
            }
    }

    /**
     * Дефолтный формат [DateFormat.getDateTimeInstance] - MEDIUM,SHORT,getDefault()
     */
    fun formatDate(date: Date?, formatter: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())): String? {
        // The default formatter argument is built on each call, so it follows the current default
        // locale.
        return if (date != null) formatter.format(date)
        else null
    }

}
