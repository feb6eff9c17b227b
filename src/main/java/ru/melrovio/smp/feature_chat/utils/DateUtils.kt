package ru.melrovio.smp.feature_chat.utils

import java.util.Calendar
import java.util.Date

/**
 * Day comparison for grouping messages; both sides are compared in the device time zone.
 */
object DateUtils {

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.ERA) == second.get(Calendar.ERA) &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    fun isSameDay(first: Date, second: Date): Boolean =
        isSameDay(
            Calendar.getInstance().apply { time = first },
            Calendar.getInstance().apply { time = second }
        )
}
