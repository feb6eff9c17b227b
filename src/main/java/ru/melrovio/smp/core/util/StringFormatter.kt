/*
 * Builds display strings for the current clock time and for person names.
 */
package ru.melrovio.smp.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringFormatter {
    /**
     * Recomputed on every read in the device's default locale, e.g. "14:05:09".
     */
    val formattedCurrentTime: String
        get() {
            return try {
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            } catch (e: ParseException) {
                ""
            }
        }

    fun formatName(surname: String?, name: String?, patronymic: String?, fullName: String?, isComment: Boolean = false, defaultValue: String = ""): String {
        return if (isComment) {
            // For comments, the result is "name surname" only when both are non-blank. Otherwise
            // it is fullName, or defaultValue when fullName is null.
            if (!name.isNullOrBlank() && !surname.isNullOrBlank()) {
                "$name $surname"
            } else {
                fullName ?: defaultValue
            }
        } else {
            // Otherwise the surname comes first with initials after it, e.g. ("Smith", "John",
            // "Paul") gives "Smith J. P.".
            if (!surname.isNullOrBlank()) {
                var result = surname
                if (!name.isNullOrBlank()) {
                    result += " ${name[0]}."
                    // The patronymic initial is added only after a name initial, so a patronymic
                    // without a name is dropped.
                    if (!patronymic.isNullOrBlank()) {
                        result += " ${patronymic[0]}."
                    }
                }
                result
            } else fullName ?: defaultValue
        }
    }


}
