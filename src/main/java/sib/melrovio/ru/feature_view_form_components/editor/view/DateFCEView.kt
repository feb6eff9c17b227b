/*
 * Edits a form component's date, time or date-time value through platform picker dialogs instead
 * of typed input. setData must run first: it stores the component, picks the shown text from the
 * passed value, the cached answer or the component, and seeds dateIsoString, which gives each
 * picker its starting value. A tap opens the picker that matches the component's layout. A
 * date-time value takes two dialogs in turn, with the date kept in the saved fields until the time
 * is picked. Each pick is serialized, cached, written to the component through DateFormatter and
 * shown formatted, and every outgoing value is read back from the component rather than from the
 * field text.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import okhttp3.MultipartBody
import sib.melrovio.ru.common.enumerations.ValidatorType
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.ThrottleClicks
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.isValid
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseTextFieldFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.mediator_models.form.FormComponent
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class DateFCEView(context: Context, attrs: AttributeSet?) :
    BaseTextFieldFCEView(context, attrs),
    IDataComponent,
    IFilterComponent {

    init {

        // The field is not typed into; values come only from the pickers
        field.isCursorVisible = false
        // With no key listener, keys cannot edit the text, but the field still takes focus and
        // clicks.
        field.keyListener = null
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // here.
        field.setOnEditorActionListener { _, _, _ -> true }

        // The keyboard is hidden before the dialog opens so it does not stay over the picker.
        field.setOnClickListener {
            it.requestFocus()
            context.hideKeyboard(field)
            inputPickerSelector()
        }

    }

    /**
     * Set only in setData; the picker launcher checks it before use, but getValue and the pick
     * handlers assume it is set.
     */
    lateinit var currentComponent: FormComponent

    /**
     * Starting hour and minute for the second, time step of a date-time pick, taken from
     * dateIsoString when the date step opens.
     */
    private var dateTimeHour: Int = 0
    private var dateTimeMinute: Int = 0

    /**
     * Date parts from the first step and time parts from the second step of a date-time pick,
     * combined by the no-argument serializeTime.
     */
    private var savedDay = 0
    private var savedHour = 0
    private var savedMinute = 0
    private var savedMonth = 0
    private var savedYear = 0

    /**
     * Source of each picker's starting value; written by setData and the pick handlers, and
     * emptied by the clear button and clearValue.
     */
    private var dateIsoString: String = ""

    val throttleClicks = ThrottleClicks()


    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {

        super.setData(component, isFilter, value)
        currentComponent = component

        // Source order: the passed value, then the cached answer, then the component's own
        // formatted value. A cached answer is the picked date: it becomes the component's value,
        // shown formatted, as saveAndDisplay does.
        var thisValue = if (value.isNullOrEmpty()) { "" } else { value.firstOrNull() ?: "" }
        if (thisValue.isBlank()) getStrAnswerFromCache()?.takeIf { it.isNotBlank() }?.let { component.componentValue = DateFormatter.toUtcDateTime(it) }
        thisValue = if ( thisValue.isBlank() ) { DateFormatter.selectDateTimeFormattingMethod(component) } else thisValue
        dateIsoString = component.componentValue ?: ""
        setDateTimeToField(thisValue)

    }


    private fun setDateTimeToField(dateIsoString: String?) {

        field.setText(
            dateIsoString,
            TextView.BufferType.EDITABLE
        )

    }


    private fun inputPickerSelector() {
        if (::currentComponent.isInitialized) {
            currentComponent.layout.let {
                when(it) {
                    "component:date:view" ->  openDatePicker()
                    "component:time:view" -> openTimePicker()
                    "component:dateTime:view" -> openDateTimePickerForDate()
                    else -> {}
                }
            }
        }
    }


    /**
     * Filter, multipart and edited-component output all come from here, so they reflect
     * componentValue, not the displayed text.
     */
    private fun getValue(): String {
        return DateFormatter.selectFormattingMethodForSendToApi(currentComponent)
    }


    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return Pair(data.guid, arrayListOf(getValue()))
    }


    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        return listOf(MultipartBody.Part.createFormData(componentKey, getValue()))
    }


    /**
     * The same data object is changed and returned, not a copy.
     */
    override fun getEditedComponent(): FormComponent {
        val component = data
        component.componentValue = getValue()
        return component
    }


    override fun isFieldValid(): Boolean {
        val typedText = field.text
        // A null validator result counts as invalid.
        val single = typedText.isValid(
            kind = ValidatorType.VALIDATE_DATE,
            required = data.required
        ) ?: false
        return if (single) {
            true
        } else {
            // When the date validator rejects the text, DateFormatter.ifDateTime decides, so
            // date-time text can still pass.
            DateFormatter.ifDateTime(data, typedText.toString())
        }
    }


    override fun clearValue() {
        // Disposables are cleared before the text so no pending subscription reacts to the emptied
        // field.
        compositeDisposable.clear()
        field.text.clear()
        dateIsoString = ""
        saveStrAnswerToCache(null)
    }


    /**
     * The cache keeps the local serialized string, while the component gets its UTC form.
     * componentValue must be set before formatting, because the displayed text is built from it.
     */
    private fun saveAndDisplay(value: String) {
        saveStrAnswerToCache(value)
        currentComponent.componentValue = DateFormatter.toUtcDateTime(value)
        setDateTimeToField(DateFormatter.selectDateTimeFormattingMethod(currentComponent))
    }


    private fun openDatePicker() {

        val dateTime = DateFormatter.getGregorianCalendarFromIsoString(dateIsoString)

        val dialog = DatePickerDialog(
            field.context,
            R.style.DatePickerTheme,
            onDateSelected,
            dateTime[Calendar.YEAR],
            dateTime[Calendar.MONTH],
            dateTime[Calendar.DAY_OF_MONTH]
        )
        dialog.setCancelable(true)
        setNeutralAction(dialog)
        // -3 is DialogInterface.BUTTON_NEUTRAL; the button exists only once the dialog is shown,
        // so the icon is set in the show listener.
        dialog.setOnShowListener { onShowDialog(dialog.getButton(-3)) }

        dialog.show()

    }


    private fun openTimePicker() {

        val dateTime = DateFormatter.getGregorianCalendarFromIsoString(dateIsoString)

        TimePickerDialog(
            field.context,
            R.style.TimePickerTheme,
            onTimeSelect,
            dateTime[Calendar.HOUR_OF_DAY],
            dateTime[Calendar.MINUTE],
            DateFormat.is24HourFormat(context)
        ).also {
            // Unlike the date pickers, no show listener is set here, so this clear button gets no
            // icon.
            it.setCancelable(true)
            setNeutralAction(it)
            it.show()
        }

    }


    private fun openDateTimePickerForDate() {

        // The stored time is kept for the later time step, while the date seeds this dialog.
        val dateTime = DateFormatter.getGregorianCalendarFromIsoString(dateIsoString)

        dateTimeHour = dateTime[Calendar.HOUR_OF_DAY]
        dateTimeMinute = dateTime[Calendar.MINUTE]

        val dialog = DatePickerDialog(
            field.context,
            R.style.DatePickerTheme,
            onDateTimeForDateSelected,
            dateTime[Calendar.YEAR],
            dateTime[Calendar.MONTH],
            dateTime[Calendar.DAY_OF_MONTH]
        )
        dialog.setCancelable(true)
        setNeutralAction(dialog)
        dialog.setOnShowListener { onShowDialog(dialog.getButton(-3)) }

        dialog.show()
    }


    /**
     * Opened only from onDateTimeForDateSelected, after the date parts have been saved.
     */
    private fun openDateTimePickerForTime() {
        TimePickerDialog(
            field.context,
            R.style.TimePickerTheme,
            onDateTimeForTimeSelected,
            dateTimeHour,
            dateTimeMinute,
            DateFormat.is24HourFormat(context)
        ).also {
            it.setCancelable(true)
            setNeutralAction(it)
            it.show()
        }
    }


    // Shows a delete icon on the neutral (clear) button
    private fun onShowDialog(buttonClear: Button) {
        // The !! throws if the drawable cannot be loaded.
        val drawable1 = ContextCompat.getDrawable(field.context, R.drawable.ic_delete_red_24)!!
        // The bounds shift the icon right by half its width without resizing it: a 24 px wide icon
        // gets left 12 and right 36.
        drawable1.setBounds(
            (drawable1.intrinsicWidth * 0.5).toInt(),
            0,
            (drawable1.intrinsicWidth * 1.5).toInt(),
            drawable1.intrinsicHeight
        )
        buttonClear.setCompoundDrawables(
            drawable1,
            null,
            null,
            null
        )
    }


    // Neutral button clears the selected value
    private fun setNeutralAction(dialog: DatePickerDialog) {
        // A single-space label leaves the button with visible content only from the icon.
        dialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            " ",
            DialogInterface.OnClickListener { _, _ ->
                dateIsoString = ""
                // Clearing nulls componentValue, caches an empty string and shows empty text, so
                // getValue then formats an empty component.
                currentComponent.componentValue = null
                saveStrAnswerToCache("")
                setDateTimeToField(dateIsoString)
                dialog.dismiss()
            })
    }


    private fun setNeutralAction(dialog: TimePickerDialog) {
        dialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            " ",
            DialogInterface.OnClickListener { _, _ ->
                dateIsoString = ""
                currentComponent.componentValue = null
                saveStrAnswerToCache("")
                setDateTimeToField(dateIsoString)
                dialog.dismiss()
            })
    }


    /**
     * DatePickerDialog gives monthOfYear from 0, matching Calendar, so 0 means January and it is
     * passed on unchanged.
     */
    private val onDateSelected = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        dateIsoString = serializeDate(year, monthOfYear, dayOfMonth)
        saveAndDisplay(dateIsoString)
    }


    private val onTimeSelect = TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
        dateIsoString = serializeTime(hours, minutes)
        saveAndDisplay(dateIsoString)
    }


    // First step of date-time selection: remember the date, then ask for the time
    private val onDateTimeForDateSelected = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        savedDay = dayOfMonth
        // Only kept here; the value is written only when the time step completes, so cancelling
        // the time dialog leaves the old value.
        savedMonth = monthOfYear
        savedYear = year
        openDateTimePickerForTime()
    }


    private val onDateTimeForTimeSelected = TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
        savedHour = hours
        savedMinute = minutes
        dateIsoString = serializeTime()
        saveAndDisplay(dateIsoString)
    }


    private fun serializeDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        val date = GregorianCalendar()
        date.timeZone = TimeZone.getDefault()
        // The indexed assignment calls Calendar.set(year, month, day); hour, minute and second
        // keep the values of the moment the calendar was created.
        date[year, monthOfYear] = dayOfMonth
        return DateFormatter.parseCalendarToDate(date)
    }


    private fun serializeTime(hours: Int, minutes: Int): String {
        val date = GregorianCalendar()
        date.timeZone = TimeZone.getDefault()
        // Only hour and minute matter here; day 0 is accepted by a lenient Calendar, which rolls
        // it back to the last day of the previous month.
        date.set(1970, 0, 0, hours, minutes)
        return DateFormatter.parseCalendarToDate(date)
    }


    private fun serializeTime(): String {
        val date = GregorianCalendar()
        date.timeZone = TimeZone.getDefault()
        // Combines both steps of the date-time pick, with the month still counted from 0.
        date.set(savedYear, savedMonth, savedDay, savedHour, savedMinute)
        return DateFormatter.parseCalendarToDate(date)
    }

}
