/*
 * Shows a PIN entry as a row of square views that mirror the text typed into one hidden EditText.
 * Setup reads the PIN length, sizes, margins and input type from resources. It adds the hidden
 * field as the first child and then one pin view per position. A TextWatcher compares each text
 * length with the previous one and fills or empties the pins in between. It also reports every
 * change and a complete PIN through pinInterface. The error state, clear and focus requests are
 * called from outside.
 */
package ru.melrovio.smp.feature_user.ui.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.melrovio.smp.feature_user.R
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment

class PinViewLayout : LinearLayout {
    /**
     * Receives onPinChanged on every text change and onPinTyped once the text reaches pinLength;
     * while null, no callbacks are made.
     */
    var pinInterface: InputCodeFragment.PinViewInterface? = null
    /**
     * Property initializers run before each constructor body, so pins is already created when init
     * adds views to it.
     */
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    /**
     * Index i holds the view for character i of the hidden text.
     */
    private val pins: ArrayList<View> = ArrayList()
    private var pinLength = 0
    private var invisiblePinEditText: EditText? = null

    /**
     * Clearing the text fires the watcher, which empties the typed pins. The loop then resets
     * every pin, which also replaces error backgrounds on untyped positions.
     */
    fun clear() {
        if (invisiblePinEditText != null) {
            invisiblePinEditText!!.text.clear()
        }
        for (v in pins) {
            unFillPin(v)
        }
    }

    private fun init() {
        // The same value caps the hidden text through LengthFilter, which keeps every pins index
        // in the watcher within range.
        pinLength = resources.getInteger(R.integer.pin_view_length)
        val inputType = resources.getInteger(R.integer.pin_view_input_type)
        val marginSize = resources.getDimensionPixelSize(R.dimen.pin_view_margins)
        val height = resources.getDimensionPixelSize(R.dimen.pin_view_size)
        val width = resources.getDimensionPixelSize(R.dimen.pin_view_size)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Taps anywhere on the row give focus to the hidden field, which opens the keyboard.
        setOnClickListener { requestPinEditTextFocus() }
        isFocusableInTouchMode = false

        setInvisibleEditText(pinLength,  inputType)

        // Each pin gets a left margin and only the last also gets a right one, so 4 pins with
        // margin m leave 5 gaps of m.
        for (i in 1..pinLength) {
            val pin = View(context)
            setSize(pin, width, height)
            unFillPin(pin)
            setMarginLeft(pin, marginSize)
            if (i == pinLength) {
                setMarginRight(pin, marginSize)
            }
            pins.add(pin)
            addView(pin)
        }
    }

    /**
     * Overwrites every pin background; later fills, empties or clear replace it one pin at a time.
     */
    fun setErrorState(){
        for (v in pins){
            v.background = ContextCompat.getDrawable(context, R.drawable.pin_view_rounded_shape_error_state)
        }
    }

    fun requestPinEditTextFocus(){
        // Does nothing if the input service is unavailable or the field has not been created.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && invisiblePinEditText != null) {
            imm.showSoftInput(invisiblePinEditText, 0)
            invisiblePinEditText!!.requestFocus()
        }
    }

    // A 1x1 transparent EditText receives the typed PIN; the pin views only mirror its length
    private fun setInvisibleEditText(pinLength: Int, inputType: Int) {
        invisiblePinEditText = EditText(context)

        setSize(invisiblePinEditText!!, 1, 1)
        invisiblePinEditText?.setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        invisiblePinEditText?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        invisiblePinEditText?.inputType = inputType
        invisiblePinEditText?.isFocusable = true
        invisiblePinEditText?.isFocusableInTouchMode = true
        // The watcher relies on this cap, because a longer text would index past the end of pins.
        invisiblePinEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pinLength))
        // Stops the keyboard from opening a fullscreen editor, which would show the hidden text.
        invisiblePinEditText?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        addView(invisiblePinEditText)
        setupEditTextPinListener(invisiblePinEditText!!)
        requestPinEditTextFocus()
    }

    private fun setSize(v: View, width: Int, height: Int) {
        v.layoutParams = LayoutParams(width, height)
    }

    private fun setMarginLeft(v: View, left: Int) {
        // LinearLayout.LayoutParams from setSize is a MarginLayoutParams, so this check passes for
        // the pins.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p: MarginLayoutParams = v.layoutParams as MarginLayoutParams
            setMargins(v, left, p.topMargin, p.rightMargin, p.bottomMargin)
        }
    }

    private fun setMarginRight(v: View, right: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p: MarginLayoutParams = v.layoutParams as MarginLayoutParams
            setMargins(v, p.leftMargin, p.topMargin, right, p.bottomMargin)
        }
    }

    /**
     * requestLayout makes the changed margins take effect.
     */
    private fun setMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (v.layoutParams is MarginLayoutParams) {
            val p: MarginLayoutParams = v.layoutParams as MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            v.requestLayout()
        }

    }

    private fun setupEditTextPinListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // Holds the length from just before the current edit, so onTextChanged can work out
            // which pins changed.
            var lastTextLength = 0

            override fun
                    beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                lastTextLength = charSequence.length
            }

            override fun onTextChanged(charSequence: CharSequence,  i: Int,  i1: Int, i2: Int) {
                if(pinInterface!=null) {
                    pinInterface!!.onPinChanged(charSequence.toString())
                }
                val textLengthAfter = charSequence.length

                // Going from 2 to 4 characters, for example by pasting, fills pins 2 and 3. A
                // replacement of the same length goes to the else branch, whose range is empty, so
                // no pin changes.
                if (hasNewPin(lastTextLength, textLengthAfter)) {
                    // Every pin from the old length up to the new length fills, so pasting several
                    // characters fills them all.
                    for (index in lastTextLength until textLengthAfter) {
                        fillPin(pins[index])
                    }

                    // Fires only at full length; with pinLength 4, typing the fourth character
                    // reports the whole PIN once.
                    if (pinInterface != null && hasFinishedTyping(textLengthAfter)) {
                        pinInterface!!.onPinTyped(charSequence.toString())
                    }
                } else {
                    // After deleting, every pin from the new length up to the old length empties.
                    for (index in textLengthAfter until lastTextLength) {
                        unFillPin(pins[index])
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    private fun hasFinishedTyping(textLengthAfter: Int): Boolean {
        return textLengthAfter == pinLength
    }

    /**
     * True only when the text grew; an equal length counts as no growth.
     */
    private fun hasNewPin(textSizeBefore: Int, size: Int): Boolean {
        return textSizeBefore < size
    }

    private fun fillPin(pin: View) {
        pin.background = ContextCompat.getDrawable(context, R.drawable.pin_view_rounded_shape_filled)
    }

    private fun unFillPin(pin: View) {
        pin.background = ContextCompat.getDrawable(context, R.drawable.pin_view_rounded_shape_transparent)
    }
}
