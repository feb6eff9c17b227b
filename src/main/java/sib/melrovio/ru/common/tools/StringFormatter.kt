/*
 * Converts date-time strings between the server's ISO form (yyyy-MM-ddTHH:mm:ss, optionally with
 * milliseconds and a literal Z) and display or send forms, and builds short person names. Most
 * methods follow one path: parse the ISO string with a SimpleDateFormat in the device's default
 * zone, shift the instant by that zone's offset, then format it again. A parse failure falls back
 * to the input, an empty string or the current time, depending on the method. No state is kept
 * between calls, and each formatter is created inside the method that uses it. Form components are
 * routed by their layout string to a date, time or dateTime branch.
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
import sib.melrovio.ru.mediator_models.item.User

object StringFormatter {

    /**
     * Has no fractional seconds and no zone, so text parsed with it is read as local time in the
     * default zone.
     */
    const val ISO_DATE_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * The Z is quoted, so it is written and expected as a plain letter; formatting with this
     * pattern does no conversion to UTC.
     */
    const val ISO_DATE_PATTERN_Z: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * A getter, so each read formats the clock at that moment rather than a cached value.
     */
    val formattedCurrentTime: String get() = try {
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
    } catch (e: ParseException) {
        ""
    }

    /**
     * Milliseconds since the epoch as decimal digits, so names made in the same millisecond are
     * identical.
     */
    fun getTimeCreatedFileName(): String = try {
        GregorianCalendar().timeInMillis.toString()
    } catch (e: ParseException) {
        "file"
    }

    fun formatOnlyDate(dateString: String, fourDigitYear: Boolean = false): String {
        // Drops the fraction and anything after the first dot, so "2021-03-05T22:30:00.123"
        // becomes "2021-03-05T22:30:00"; a string without a dot is kept whole.
        val isoString = dateString.substringBefore(".")

        val inputPattern = ISO_DATE_PATTERN
        // A new SimpleDateFormat is built on each call; that class is not thread-safe, and
        // building it here means no instance is shared between threads.
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = if(fourDigitYear) {
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        }

        val date: Date
        try {
            date = inputFormat.parse(isoString)
        } catch (e: ParseException) {
            Logger.log("Неудачный парсинг даты: $isoString")
            // Returns the cut string, not the original argument, so a caller gets the text without
            // its fraction.
            return isoString
        }

        val gc = GregorianCalendar()
        gc.time = date
        gc.timeZone = TimeZone.getDefault()
        // Adds the standard offset of the default zone, without daylight saving. In a UTC+3 zone,
        // 22:30 on 05.03.2021 gains 10800000 ms and prints as "06.03.21", or "06.03.2021" with
        // fourDigitYear.
        val offset = gc.timeInMillis + gc.timeZone.rawOffset

        return outputFormat.format(offset)
    }

    fun formatOnlyTime(dateString: String): String {
        val isoString = dateString.substringBefore(".")

        val inputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        val date: Date
        try {
            date = inputFormat.parse(isoString)
        } catch (e: ParseException) {
            Logger.log("Неудачный парсинг даты: $isoString")
            return isoString
        }

        val gc = GregorianCalendar()
        gc.time = date
        gc.timeZone = TimeZone.getDefault()
        // Same shift as in formatOnlyDate; in a UTC+3 zone "...T22:30:00" prints as "01:30".
        val offset = gc.timeInMillis + gc.timeZone.rawOffset

        return outputFormat.format(offset)
    }

    fun formatDateTime(dateString: String): String {
        val isoString = dateString.substringBefore(".")

        val inputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        val date: Date
        try {
            date = inputFormat.parse(isoString)
        } catch (e: ParseException) {
            Logger.log("Неудачный парсинг даты: $isoString")
            return isoString
        }

        val gc = GregorianCalendar()
        gc.time = date
        gc.timeZone = TimeZone.getDefault()
        // Same shift again, so the date and time parts move together across midnight.
        val offset = gc.timeInMillis + gc.timeZone.rawOffset

        return outputFormat.format(offset)
    }

    // current time as an ISO string in GMT
    fun getFormattedCurrentGmtTime(): String {

        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone("GMT")

        return outputFormat.format(Date())
    }

    fun formatForSendToApi(dateIsoString: String): String {
        // Blank input returns an empty string without parsing.
        if(dateIsoString.isBlank()) {
            return ""
        }

        var result = ""
        val inputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

        val date: Date?
        try {
            date = inputFormat.parse(dateIsoString)


            // No zone shift here: the parsed fields are only rearranged, so "2021-03-05T10:00:00"
            // becomes "05.03.2021 10:00:00". On a parse failure result stays empty.
            result = outputFormat.format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Reverses formatForSendToApi: "05.03.2021 10:00:00" becomes "2021-03-05T10:00:00".
     */
    fun horribleTransformDuplicateDateFormat(dateIsoString: String): String {
        if(dateIsoString.isBlank()) {
            return ""
        }

        val inputPattern = "dd.MM.yyyy HH:mm:ss"
        val outputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat(outputPattern, Locale.getDefault())

        return try {
            val date: Date? = inputFormat.parse(dateIsoString)
            outputFormat.format(date)

        } catch (e: ParseException) {
            // Unlike formatForSendToApi, an unparsable value is returned unchanged, not as an
            // empty string.
            dateIsoString
        }
    }

    fun getDateFromIsoString(dateIsoString: String): GregorianCalendar {

        val inputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())

        val date: Date
        try {
            date = inputFormat.parse(dateIsoString)

        } catch (e: ParseException) {
            e.printStackTrace()
            // On failure the calendar holds the current moment, which callers cannot tell apart
            // from a parsed value.
            return GregorianCalendar()
        }

        val gc = GregorianCalendar()
        gc.time = date // the calendar's time zone is left as is
        return gc
    }

    fun getGregorianCalendarFromIsoString(dateIsoString: String): GregorianCalendar {

        val fromApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())

        val date = try {
            fromApiFormatter.parse(dateIsoString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return GregorianCalendar()
        }

        return GregorianCalendar().apply {
            // Unlike getDateFromIsoString, the parsed instant is moved forward by the local zone
            // offset, including daylight saving in effect now.
            time = date.toLocalZone()
        }
    }

    /**
     * True once the current moment is past the given ISO time after the local offset shift; null,
     * blank or unparsable input gives false.
     */
    fun isDateCame(dateString: String?): Boolean {
        if (dateString == null || dateString.isBlank()) {
            return false
        }

        val inputPattern = ISO_DATE_PATTERN
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())

        val isoString = dateString.substringBefore(".") // дата отсечки

        val date: Date
        try {
            date = inputFormat.parse(isoString)
        } catch (e: ParseException) {
            Logger.log("date parsing error: $dateString")
            return false
        }

        val gcCurrent = GregorianCalendar() // текущая дата и время

        // Standard offset only, in milliseconds; daylight saving is not included.
        val timeDelta = gcCurrent.timeZone.rawOffset

        val gc = GregorianCalendar()
        gc.time = date
        gc.timeZone = TimeZone.getDefault()
        // The cutoff moves forward by the offset, so in a UTC+3 zone a cutoff of 12:00 is reached
        // at 15:00 device time.
        gc.timeInMillis = gc.timeInMillis + timeDelta // дата-время для сравнения

        // Strict comparison: at exactly the shifted cutoff the result is still false.
        if (gcCurrent > gc) {
            return true
        }

        return false
    }

    fun formatName(user: User?, defaultValue: String = "", isComment: Boolean = false): String {
        return formatName(user?.surname, user?.name, user?.patronymic, user?.fullName, isComment, defaultValue = defaultValue)
    }

    /**
     * In comment mode both name and surname must be non-blank to give "name surname"; otherwise it
     * falls back to fullName, then defaultValue.
     */
    fun formatName(surname: String?, name: String?, patronymic: String?, fullName: String?, isComment: Boolean, defaultValue: String = ""):String{

        return if (isComment) {
            if (!name.isNullOrBlank() && !surname.isNullOrBlank()) {
                "$name $surname"
            } else {
                fullName ?: defaultValue
            }
        } else if(!surname.isNullOrBlank()){
            var out:String = surname
            if(!name.isNullOrBlank()) {
                // Only the first characters are kept: surname "Ab", name "Cd", patronymic "Ef"
                // give "Ab C. E."; the patronymic initial is added only when a name is present.
                out += " ${name.first()}."

                if (!patronymic.isNullOrBlank()) {
                    out += " ${patronymic.first()}."
                }
            }
            out
        } else {
            // A blank surname falls back to fullName; a blank fullName is still returned as is,
            // since only null uses defaultValue.
            fullName ?: defaultValue
        }
    }

    fun parseCalendarToDate(calendarDate: Calendar): String {
        // Formats the calendar's instant in the default zone with a literal Z, no UTC conversion.
        val toApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN_Z, Locale.getDefault())
        var ret = "";

        try {
            ret = toApiFormatter.format(calendarDate.time)
        }catch (ex:Exception){
            // Any exception is logged and an empty string is returned.
            Logger.log(ex)
        }
        return ret;
    }

    private fun Date.toLocalZone(): Date {

        val calendar = Calendar.getInstance(Locale.getDefault())
        // Offset in minutes: ZONE_OFFSET plus DST_OFFSET are read for the current moment, not the
        // receiver's date. For UTC+3 this is 10800000 / 60000 = 180.
        val offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 1000)
        // Changes the receiver itself through its minutes property, so the caller's Date is
        // shifted and the same instance is returned.
        minutes += offset

        return this
    }

    private fun Date.toUTCZone(): Date {

        val calendar = Calendar.getInstance(Locale.getDefault())
        val offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 1000)
        // Mirrors toLocalZone, subtracting the same offset from the receiver in place.
        minutes -= offset

        return this
    }

    @Throws(ParseException::class)
    fun selectFormattingMethodForSendToApi(data: FormComponent): String{

        val toApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN_Z, Locale.getDefault())

        // A null componentValue becomes an empty string, which fails to parse; any ParseException
        // reaches the caller.
        val dateToSend:Date? = toApiFormatter.parse(data.componentValue ?: "")

        val gc = Calendar.getInstance()
        return if(dateToSend==null)
             ""
        else {
            return when (data.layout) {
                "component:date:view" -> {
                    // date
                    gc.time = dateToSend
                    // Keeps the day and sets hours, minutes and seconds to zero; milliseconds are
                    // not reset in this branch.
                    gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH), 0,0,0)
                    val calendarDate = gc.time
                    toApiFormatter.format(calendarDate)
                }
                "component:time:view" -> {
                    // time
                    gc.time = dateToSend
                    // Moves the time onto 1 January 1970, so "2021-03-05T14:07:33.250Z" is sent as
                    // "1970-01-01T14:07:00.000Z".
                    gc.set(1970, 0, 1, gc.get(Calendar.HOUR_OF_DAY), gc.get(Calendar.MINUTE), 0)
                    gc.set(Calendar.MILLISECOND, 0)
                    val calendarDate = gc.time
                    toApiFormatter.format(calendarDate)
                }
                "component:dateTime:view" -> {
                    // dateTime
                    toApiFormatter.format(dateToSend)
                }
                else -> ""
            }
        }
    }

    private fun formatToDateTimeString(localizedEventDateTime: Date): String{
        // Medium date and short time in the device locale's own order and wording.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                .format(localizedEventDateTime)
    }

    @Throws(ParseException::class)
    private fun ifDateTimeString(dateString: String){
        val dateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
        // Used only for its exception: a parse failure marks the string as not matching this
        // style.
        dateTimeFormatter.parse(dateString)
    }

    private fun formatToDateString(localizedEventDateTime: Date): String{
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .format(localizedEventDateTime)
    }

    @Throws(ParseException::class)
    private fun ifDateString(dateString: String){
        val dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        dateFormatter.parse(dateString)
    }

    private fun formatToTimeString(localizedEventDateTime: Date): String{
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                .format(localizedEventDateTime)
    }

    @Throws(ParseException::class)
    private fun ifTimeString(dateString: String){
        val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        timeFormatter.parse(dateString)
    }

    /**
     * True when dateString parses in the locale style that matches the component's layout; an
     * unknown layout or a ParseException gives false.
     */
    fun ifDateTime(data: FormComponent, dateString:String):Boolean{

        return try {
            when(data.layout){
                "component:date:view"->{
                    ifDateString(dateString)
                    true
                }
                "component:time:view"->{
                    ifTimeString(dateString)
                    true
                }
                "component:dateTime:view"->{
                    ifDateTimeString(dateString)
                    true
                }
                else-> false
            }
        } catch (e: ParseException) {
            false
        }
    }

    fun selectDateTimeFormattingMethod(data: FormComponent):String {

        var simpleDateTime: Date? = null
        val fromApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())

        try {
            // A null componentValue becomes an empty string, fails to parse and leaves
            // simpleDateTime null, so the result is empty.
            simpleDateTime = fromApiFormatter.parse(data.componentValue ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var result = ""
        if (simpleDateTime != null) {
            // toLocalZone shifts simpleDateTime in place, so both variables hold the same shifted
            // Date and the date and time branches format that shifted value too.
            val localizedEventDateTime = simpleDateTime.toLocalZone()

            result = when(data.layout){
                "component:date:view" -> formatToDateString(simpleDateTime)

                "component:time:view" -> formatToTimeString(simpleDateTime)

                "component:dateTime:view" -> formatToDateTimeString(localizedEventDateTime)

                else -> ""
            }
        }

        return result

    }

    fun parseDate(dateString: String): Date{

        val fromApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())

        var simpleDateTime: Date? = null
        try {
            simpleDateTime = fromApiFormatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // An unparsable string yields the current moment instead of an error.
        return simpleDateTime ?: Date()
    }

    fun toUtcDateTime(dateString: String): String{

        val toApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN_Z, Locale.getDefault())
        val fromApiFormatter = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())

        var simpleDateTime: Date? = null
        try {
            // Parse failure leaves simpleDateTime null and the method returns an empty string.
            simpleDateTime = fromApiFormatter.parse(dateString) ?: Date()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if(simpleDateTime==null)
            return ""

        // Subtracts the local offset, so in a UTC+3 zone without daylight saving
        // "2021-03-05T10:00:00" becomes "2021-03-05T07:00:00.000Z".
        val utcValue = simpleDateTime.toUTCZone()

        return toApiFormatter.format(utcValue)
    }
}
