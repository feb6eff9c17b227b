/*
 * Turns "yyyy-MM-dd'T'HH:mm:ss" strings into display text in the device locale. Both public
 * functions parse with SimpleDateFormat, shift the parsed Date by the device zone and DST offset
 * through toLocalZone, then format it with locale-dependent DateFormat instances. formatToDateTime
 * returns one relative or full label. formatDateTimePeriod reads a from/to pair out of a DataItem
 * and returns a date range and a time range in a Bundle, under the two key constants. Parse
 * failures never throw out of either function; they produce empty strings instead.
 */
package ru.melrovio.smp.core.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melrovio.smp.core.R
import ru.melrovio.smp.core.types.DatePeriodTypes
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem

object DateFormatter {

    private const val ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Добавляет к значению смещение часового пояса (изменяет переданную дату)
     */
    private fun toLocalZone(date: Date): Date {
        val jpcalendar = Calendar.getInstance(Locale.getDefault())
        // The offset is in milliseconds and includes daylight saving. For example, a zone at +3:00
        // with no DST gives 10,800,000 ms, which the division below turns into 180.
        val offset: Int =
            jpcalendar.get(Calendar.ZONE_OFFSET) + jpcalendar.get(Calendar.DST_OFFSET)
        val hours = offset / (1000 * 60)
        // The Date passed in is changed in place and also returned, so every holder of that
        // reference sees the shifted value. Date rolls minutes past 59 over into later hours and
        // days.
        date.minutes += hours

        return date
    }

    /**
     * Дата и время в локализованном формате
     *
     * @param localizedEventDateTime [Date] Локализованная дата
     */
    private fun formatToDateTimeString(localizedEventDateTime: Date): String {
        val dateTimeFormatter = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        )
        return dateTimeFormatter.format(localizedEventDateTime)
    }

    /**
     * Функция форматирования даты и времени (если возможно)
     */
    fun formatToDateTime(inputString: String, viewContext: Context): String {
        val fromApiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // A ParseException is printed and turned into an empty result. The elvis branch covers a
        // null from parse, so the code after this always has a Date.
        val eventDateTime = try {
            fromApiFormatter.parse(inputString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        } ?: return ""

        val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        val dayOfMonthFormatter = SimpleDateFormat("dd", Locale.getDefault())

        val currentDateTime = Calendar.getInstance().time

        val currentDayOfMonth = dayOfMonthFormatter.format(currentDateTime).toInt()
        // toLocalZone mutates its argument, so eventDateTime and localizedEventDateTime are the
        // same shifted object from here on. The month, year and day checks below therefore use the
        // shifted time, while currentDateTime stays unshifted.
        val localizedEventDateTime = toLocalZone(eventDateTime)

        // Если дата в текущем месяце
        return if (currentDateTime.month == eventDateTime.month && currentDateTime.year == eventDateTime.year) {
            val eventDayOfMonth = dayOfMonthFormatter.format(eventDateTime).toInt()
            when (eventDayOfMonth) {
                currentDayOfMonth ->  // если дата сегодняшняя
                    viewContext.getString(
                        R.string.string_date_today_at,
                        timeFormatter.format(localizedEventDateTime).toString()
                    )

                // Only day numbers are compared. For example, now on the 15th and the event on the
                // 14th gives the yesterday string with a short time. On the 1st this value is 0,
                // so it never matches.
                currentDayOfMonth - 1 -> {  // если дата вчерашняя
                    viewContext.getString(
                        R.string.string_date_yesterday_at,
                        timeFormatter.format(localizedEventDateTime).toString()
                    )
                }

                else -> formatToDateTimeString(localizedEventDateTime)
            }

        } else {
            return formatToDateTimeString(localizedEventDateTime)
        }
    }

    /**
     * Keys of the Bundle returned by formatDateTimePeriod; callers read the two range strings back
     * with these.
     */
    const val PARSE_DATE_PERIOD = "datePeriod"
    const val PARSE_TIME_PERIOD = "timePeriod"

    /**
     * DataItem to Parse Period
     */
    fun formatDateTimePeriod(data: DataItem): Bundle {

        // These defaults stay in place when no component carries the matching name.
        var dataPeriodArray = Pair(
            DataFormComponent(),
            DataFormComponent()
        )

        // Null components are skipped. If several components share the DATE_FROM or DATE_TO name,
        // the last one in the list wins.
        data.formComponents?.filterNotNull()?.forEach {
            when (it.name) {
                DatePeriodTypes.DATE_FROM.value -> {
                    dataPeriodArray = dataPeriodArray.copy(first = it)
                }
                DatePeriodTypes.DATE_TO.value -> {
                    dataPeriodArray = dataPeriodArray.copy(second = it)
                }
            }
        }

        var dayInterval = ""
        var hourInterval = ""
        var dateFrom: Date? = null
        var dateTo: Date? = null

        // Both bounds must be non-empty and both must parse. Otherwise the Bundle still has both
        // keys, each mapped to an empty string.
        if (dataPeriodArray.first.componentValue?.isNotEmpty() == true &&
            dataPeriodArray.second.componentValue?.isNotEmpty() == true
        ) {
            val fromApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())
            dateFrom = try {
                fromApiFormatter.parse(dataPeriodArray.first.componentValue ?: "")
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            dateTo = try {
                fromApiFormatter.parse(dataPeriodArray.second.componentValue ?: "")
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            if (dateFrom != null && dateTo != null) {
                val timeFormatter =
                    DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                val dateFormatter =
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                val dayFormatter = SimpleDateFormat("dd MMM", Locale.getDefault())

                // Both bounds are shifted before formatting and before the same-day test, so the
                // day comparison uses the shifted times.
                dateFrom = toLocalZone(dateFrom)
                dateTo = toLocalZone(dateTo)

                hourInterval = "${timeFormatter.format(dateFrom)} - ${timeFormatter.format(dateTo)}"
                // When both bounds fall on the same day, this is one medium-style date of the end
                // bound. Otherwise it is the two "dd MMM" labels joined by " - ". hourInterval is
                // always a "start - end" pair of short times.
                dayInterval =
                    if (dateFrom.date == dateTo.date && dateFrom.month == dateTo.month && dateFrom.year == dateTo.year) {
                        dateFormatter.format(dateTo)
                    } else {
                        "${dayFormatter.format(dateFrom)} - ${dayFormatter.format(dateTo)}"
                    }
            }
        }

        return bundleOf(
            PARSE_DATE_PERIOD to dayInterval,
            PARSE_TIME_PERIOD to hourInterval
        )
    }

}
