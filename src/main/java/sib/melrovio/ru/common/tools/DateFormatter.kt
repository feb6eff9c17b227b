/*
 * Converts date strings between the API's ISO forms and device-locale text for form components,
 * picking date, time or date-time handling from the component's layout string. API values are read
 * with the offset-free pattern, shifted by the device's current zone and DST offset, and shown
 * with locale DateFormat styles. Outgoing values are written with the pattern ending in a literal
 * 'Z'. Each call builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package sib.melrovio.ru.common.tools

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import sib.melrovio.ru.mediator_models.form.FormComponent

object DateFormatter {
    private const val ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * The quoted 'Z' is a literal character, so this pattern reads and writes in the formatter's
     * own time zone, which is the device default unless one is set.
     */
    const val ISO_DATE_PATTERN_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"



    /**
     * Adds the current zone plus DST offset in minutes to the receiver in place and returns that
     * same instance. Date rolls overflowing minutes forward, so at UTC+3 (180 minutes) 22:30
     * becomes 01:30 the next day. The offset is taken for the present moment, not for the date
     * being shifted.
     */
    private fun Date.toLocalZone(): Date {
        val offset = with(Calendar.getInstance(Locale.getDefault())) {
            (get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)) / (60 * 1000)
        }
        minutes += (offset)
        return this
    }

    /**
     * Subtracts the same current offset in place, so at UTC+3 the time 13:30 becomes 10:30.
     */
    private fun Date.toUTCZone(): Date {
        val offset = with(Calendar.getInstance(Locale.getDefault())) {
            (get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)) / (60 * 1000)
        }
        minutes -= (offset)
        return this
    }

    /**
     * Parses in UTC and returns null for a null, blank or unparseable string. A call with a single
     * non-null String resolves to the non-null overload further down, so this one is reached only
     * with a nullable argument or an explicit pattern.
     */
    fun parseDate(dateString: String?, pattern: String = ISO_DATE_PATTERN): Date? =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.let { format ->
            try {
                if (dateString.isNullOrBlank()) null else format.parse(dateString)
            } catch (e: ParseException) {
                null
            }
        }

    fun formatDate(
        date: Date?,
        formatter: DateFormat = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        )
    ): String? {
        return date?.let {
            formatter.format(it)
        }
    }

     /**
      * Reads the value in the device zone and writes it back after trimming it for the layout:
      * date views zero the time of day, time views move the time onto the epoch's day, and
      * date-time views pass through unchanged. A null or unparseable value, or an unknown layout,
      * returns an empty string.
      */
     fun selectFormattingMethodForSendToApi(data: FormComponent) : String{
        var dateString = ""

        val toApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN_Z, Locale.getDefault())

        val dateToSend = try {
            toApiFormatter.parse(data.componentValue ?: "")
        } catch (e: Exception) {
            return ""
        }

        val calendar = Calendar.getInstance()
        if (dateToSend != null) {
            when (data.layout) {
                "component:date:view" -> {
                    calendar.time = dateToSend
                    // Only hour, minute and second are zeroed; the milliseconds field keeps its
                    // parsed value.
                    calendar.set(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        0,
                        0,
                        0
                    )
                    val calendarDate: Date = calendar.time
                    dateString =  toApiFormatter.format(calendarDate)
                }

                "component:time:view" -> {
                    calendar.time = dateToSend
                    // The index syntax calls Calendar.set(year, month, date, hourOfDay, minute,
                    // second). Hour and minute are kept; seconds and milliseconds are reset.
                    calendar[1970, 0, 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val calendarDate: Date = calendar.time
                    dateString = toApiFormatter.format(calendarDate)
                }

                "component:dateTime:view" -> {
                    dateString = toApiFormatter.format(dateToSend)
                }
            }
        }
        return dateString
    }

    /**
     * A single-argument call inside this object resolves to this overload rather than to the
     * public one with a default formatter, which is how selectDateTimeFormattingMethod reaches it.
     */
    private fun formatDate(localizedEventDateTime: Date?): String {
        val dateTimeFormatter: DateFormat = SimpleDateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        )
        return dateTimeFormatter.format(localizedEventDateTime)
    }

    /**
     * This check and the other private if* checks only try to parse with the locale style and
     * discard the result, signalling a mismatch by throwing ParseException.
     */
    @Throws(ParseException::class)
    private fun ifDateTimeString(dateString: String) {
        val dateTimeFormatter: DateFormat = SimpleDateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        )
        dateTimeFormatter.parse(dateString)
    }

    private fun formatToDateString(localizedEventDateTime: Date?): String {
        val dateFormatter: DateFormat =
            SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return dateFormatter.format(localizedEventDateTime)
    }

    @Throws(ParseException::class)
    private fun ifDateString(dateString: String) {
        val dateFormatter: DateFormat =
            SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        dateFormatter.parse(dateString)
    }

    private fun formatToTimeString(localizedEventDateTime: Date?): String {
        val timeFormatter: DateFormat =
            SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        return timeFormatter.format(localizedEventDateTime)
    }

    @Throws(ParseException::class)
    private fun ifTimeString(dateString: String) {
        val timeFormatter: DateFormat =
            SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        timeFormatter.parse(dateString)
    }

    /**
     * An unknown layout or a string that fails to parse gives false.
     */
    fun ifDateTime(data: FormComponent, dateString: String): Boolean {
        return try {
            return when (data.layout) {
                "component:date:view" -> {
                    ifDateString(dateString)
                    true
                }

                "component:time:view" -> {
                    ifTimeString(dateString)
                    true
                }

                "component:dateTime:view" -> {
                    ifDateTimeString(dateString)
                    true
                }

                else -> {
                    false
                }
            }
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Reads the API value in the device zone. An unknown layout is shown as a medium date, and a
     * missing or unparseable value gives an empty string.
     */
    fun selectDateTimeFormattingMethod(data: FormComponent): String {
        val fromApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        var simpleDateTime: Date? = null
        try {
            simpleDateTime = fromApiFormatter.parse(data.componentValue ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (simpleDateTime != null) {
            val localizedEventDateTime = simpleDateTime.toLocalZone()
            when (data.layout) {
                "component:date:view" -> return formatToDateString(simpleDateTime)

                "component:time:view" -> return formatToTimeString(simpleDateTime)

                "component:dateTime:view" -> return formatDate(localizedEventDateTime)

                else -> {
                    val dateTimeFormate = formatToDateString(simpleDateTime)
                    return dateTimeFormate
                }
            }

        }
        return ""
    }

    /**
     * Reads in the device zone and falls back to the current time when parsing fails, so a Date is
     * always returned.
     */
    fun parseDate(dateString: String): Date {
        val fromApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        var simpleDateTime: Date? = null
        try {
            simpleDateTime = fromApiFormatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return simpleDateTime ?: Date()
    }

    /**
     * Subtracts the current offset before printing with the literal 'Z', so at UTC+3 the input
     * 10:30:00 becomes 07:30:00.000Z. On a parse failure simpleDateTime stays null and the result
     * is an empty string.
     */
    fun toUtcDateTime(dateString: String): String {
        val toApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val fromApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var simpleDateTime: Date? = null
        try {
            simpleDateTime = (fromApiFormatter.parse(dateString) ?: Date())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return simpleDateTime?.toUTCZone()?.let {
            toApiFormatter.format(it)
        } ?: ""
    }

    /**
     * On failure the returned calendar holds the current time; otherwise it holds the parsed value
     * shifted by the current device offset.
     */
    fun getGregorianCalendarFromIsoString(dateIsoString: String): GregorianCalendar {
        val fromApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val simpleDateTime = try {
            fromApiFormatter.parse(dateIsoString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return GregorianCalendar()
        }

        val calendar = GregorianCalendar()
        calendar.time = simpleDateTime.toLocalZone()
        return calendar
    }


    /**
     * Formats the calendar's instant in the device zone without shifting it to UTC. Any exception
     * is logged and yields an empty string.
     */
    fun parseCalendarToDate(calendarDate: Calendar): String {
        val toApiFormatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault()
        )
        return try {
            return toApiFormatter.format(calendarDate.time)
        } catch (ex: Exception) {
            Logger.log(ex)
            ""
        }
    }
}
