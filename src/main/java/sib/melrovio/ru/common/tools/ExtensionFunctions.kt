/*
 * Collects Android helpers used across screens: text-change callbacks, whitespace cleanup, image
 * link building, keyboard control, dp/sp/px conversion, dialog sizing, status-bar layout, input
 * validation, lazy view binding, fragment argument delegates, debounced clicks and smooth list
 * scrolling. The functions do not call each other, apart from the keyboard and unit helpers reused
 * by their overloads. Unit conversions read the system display metrics, not the app context.
 * Validation feeds EditText changes through an RxJava pipeline on the main thread and tints the
 * field by the result. The only shared value is the debounce default used by both click helpers.
 */
package sib.melrovio.ru.common.tools

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import kotlin.properties.ReadWriteProperty
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.Settings
import sib.melrovio.ru.common.enumerations.ValidatorType

/**
 * Fallback delay in milliseconds before a debounced view or menu item can be clicked again, used
 * when the caller passes no debounce.
 */
const val DEFAULT_DEBOUNCE = 700L

// region Listeners

inline fun EditText.setOnTextChangeListener(crossinline onTextChanged: (text: String) -> Unit) {
    // Only afterTextChanged forwards to the callback, so it runs once per edit with the final
    // text, including edits made by setText.
    val watcher = object : TextWatcher {
        // A null Editable is reported as an empty string.
        override fun afterTextChanged(editable: Editable?) = onTextChanged(editable?.toString() ?: "")
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    addTextChangedListener(watcher)
}

// endregion // Listeners

// region Strings

fun String?.removeDuplicateSpaceChars() = if (isNullOrBlank()) "" else
    this.trim().replace("(\\s)+".toRegex()) {
        // Each run of whitespace collapses to its own first character, so "a \t b" becomes "a b"
        // but "a\n\nb" becomes "a\nb"; null or blank input returns "".
        it.value[0].toString()
    }

/**
 * Форматирует URL для загрузки изображения.
 * Если [this] является числовой строкой, к ней добавляется базовый URL для изображений
 * и параметр `size` (`FullHd` или `Thumbnail` в зависимости от [isFullHd]).
 * Если [this] уже является URL или нечисловой строкой, возвращает [this] как есть.
 *
 * @param isFullHd Указывает, нужно ли запрашивать изображение в полном HD размере.
 * @return Отформатированный URL или `null`, если исходная строка null или пуста.
 */
fun String?.formatUrlImageLink(isFullHd: Boolean) =
    if (this.isNullOrBlank()) null
    else if (TextUtils.isDigitsOnly(this)) "${Settings.IMAGES}$this" + (if (isFullHd) "&size=FullHd" else "&size=Thumbnail") else this

// endregion // Strings

// region Views

fun TextView.setTextOrInvisible(string: String?) =
    if (string.isNullOrBlank()) {
        // GONE removes the view from layout; the old text is left untouched.
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = string
    }

/**
 * The parent is passed so the root's layout params resolve, but it is added only when attachToRoot
 * is true.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

// endregion // Views

// region Activity, Fragment, View

fun Fragment.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(context!!, id)

fun Fragment.hideKeyboard() {
    activity?.apply {
        // The fragment's root view is tried first, then the activity's focused view, then a new
        // unattached View; nothing happens while the fragment has no activity.
        val v = view ?: currentFocus ?: View(this@hideKeyboard.context)
        hideKeyboard(v)
    }
}

/** Hides the soft keyboard. */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // Flag 0 means no extra hide conditions.
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        hideSoftInputFromWindow(this@hideKeyboard.windowToken, 0)
    }
}

fun Context.toast(text: String, isLong: Boolean = false) {
    Toast.makeText(this, text, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * scaledDensity includes the user's font scale, so 10f sp at density 2 with font scale 1.5 gives
 * 30f px.
 */
fun Float.spToPx(): Float = this * Resources.getSystem().displayMetrics.scaledDensity

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The JVM name keeps this static from clashing with Int.dpToPx, which also compiles to dpToPx(int)
 * in this file's class.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density

/**
 * 100 px at density 3 is 33.33, rounded to 33 dp.
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

fun AlertDialog.setRelativeWidth(multiplier: Float) {

    val layoutParams = WindowManager.LayoutParams().apply {
        // Existing window attributes are copied first so only the width changes.
        copyFrom(window?.attributes)
        // UITools.displayXdpi times the multiplier is treated as dp, then converted to whole
        // pixels.
        width = (UITools.displayXdpi * multiplier).dpToPx().roundToInt()
    }

    window?.attributes = layoutParams
}

/** Shows the soft keyboard. */
fun View.showKeyboard() {
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Shows keyboard anyway. */
fun View.showKeyboardAnyway() {
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/** Shows original keyboard for EditText. */
fun EditText.showNativeKeyboard(): Boolean {
    // Feeds a synthetic D-pad center key-up into the EditText's own key handling and returns
    // whether that handler consumed it.
    return onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
}

/** Makes transparent status bar */
fun Activity.setTransparentSystemBar(stubView: View) {
    window?.statusBarColor = Color.TRANSPARENT
    // FLAG_LAYOUT_NO_LIMITS lets the window draw behind the status bar, so the stub view must
    // reserve that space.
    window?.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )

    // getIdentifier returns 0 when the system dimension is absent, in which case the stub keeps
    // its height.
    val id = resources?.getIdentifier("status_bar_height", "dimen", "android")

    if (id != null && id > 0) {
        stubView.layoutParams.height = resources.getDimensionPixelSize(id)
    }
}

// endregion // Activity, Fragment, View

// region Validation

fun CharSequence?.isValid(kind: ValidatorType, required: Boolean?): Boolean? {
    // Three outcomes: blank and required gives null, blank and not required gives true, otherwise
    // the whole text must match the validator's regex.
    return if (this.isNullOrBlank()) {
        if (required == true) null else true
    } else {
        kind.regex.matcher(this).matches()
    }
}

/**
 * Emits one Boolean per settled edit: skipInitialValue avoids validating the text already present
 * at subscription, and the 200 ms debounce waits for typing to pause. A null result from isValid
 * (blank required field) maps to false.
 */
fun EditText.getIsValidatedObservable(
    errorView: View? = null, validatorType: ValidatorType, required: Boolean
): Observable<Boolean> = textChanges().skipInitialValue().debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
    .observeOn(AndroidSchedulers.mainThread()).map {
        (it.isValid(validatorType, required) == true)
            .apply {

                // Valid input hides the error view and tints the field background with the accent
                // color.
                if (this@apply) {
                    errorView?.visibility = View.GONE
                    background.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                } else {

                    // Invalid but blank text still gets the red tint but keeps the error view
                    // hidden.
                    errorView?.visibility = if (it.isBlank()) View.GONE else View.VISIBLE

                    background.setColorFilter(
                        ContextCompat.getColor(
                            context, R.color.colorAccentRed
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
    }

// endregion // Validation

// region Other

fun Context.isOnline(): Boolean {
    // No active network gives a null NetworkInfo and so false.
    return (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

@Suppress("DEPRECATION")
fun Context.vibrate(amount: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // API 26 and later use a one-shot effect of amount milliseconds at default amplitude; older
    // versions fall back to the deprecated call the suppression covers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(amount, VibrationEffect.DEFAULT_AMPLITUDE))
    } else vibrator.vibrate(amount)
}

// endregion // Other

// region ViewBinding

/**
 * Добавляет к AppCompatACtivity возможность сделать lazy-инициализацию ViewBinding
 */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    // NONE skips locking, so the property must only be read on the main thread and only once the
    // activity can provide its layoutInflater.
    bindingInflater.invoke(layoutInflater)
}

/**
 * Добавляет к ViewGroup возможность сделать lazy-инициализацию ViewBinding
 */
inline fun <VB : ViewBinding> ViewGroup.viewBinding(
    crossinline bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB, attachToRoot: Boolean = true
) = lazy(LazyThreadSafetyMode.NONE) {
    // attachToRoot defaults to true, so the inflated layout is added to this ViewGroup on first
    // access.
    bindingInflater.invoke(LayoutInflater.from(context), this, attachToRoot)
}

/**
 * Синхронно возвращает ViewBinding
 */
inline fun <VB : ViewBinding> ViewGroup.viewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> VB) =
    factory(LayoutInflater.from(context), this, false)

// endregion // ViewBinding

// region FragmentArgs

fun <T : Any> args(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate<T>()

/**
 * Unlike args, the type parameter has no Any bound, so a nullable T is allowed.
 */
fun <T> argsOrNull(): ReadWriteProperty<Fragment, T> = FragmentNullableArgumentDelegate<T>()

// endregion // FragmentArgs

// region FasterClick

/**
 * Добавляет к View возможность обработать клик дебаунсно
 */
fun View.setOnDebouncedClickListener(debounce: Long? = null, action: (View) -> Unit) {
    // Clicks are blocked by clearing isClickable before the action runs; the view's own queue
    // restores it after the delay, 700 ms by default.
    setOnClickListener { view ->
        isClickable = false
        action(view)
        postDelayed({ this.isClickable = true }, debounce ?: DEFAULT_DEBOUNCE)
    }
}

/**
 * Добавляет к MenuItem возможность обработать нажатие элемента меню дебаунсно
 */
fun MenuItem.setOnDebouncedMenuItemClickListener(debounce: Long? = null, action: (MenuItem) -> Boolean) {
    setOnMenuItemClickListener { menuItem ->
        isEnabled = false

        // Re-enabling is scheduled on the main looper before the action runs; the action's Boolean
        // becomes the listener's result, which tells the menu whether the click was consumed.
        Handler(Looper.getMainLooper()).postDelayed({ isEnabled = true }, debounce ?: DEFAULT_DEBOUNCE)

        action(menuItem)
    }
}

// endregion // FasterClick

// region Fragments

fun AppCompatActivity.getFragmentState(fragmentTag: String): Boolean? {
    // Null when no fragment has the tag; otherwise true only while it is added, not hidden and its
    // view is visible.
    return supportFragmentManager.findFragmentByTag(fragmentTag)?.isVisible
}

// endregion // Fragments

// region RecyclerView

/**
 * Scrolls smoothly so that the item at [position] ends up at the start (by default) of the list.
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    // Both axes return the same snap mode, so the scroller works for vertical and horizontal
    // layout managers; SNAP_TO_START aligns the item's start edge with the list's start.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    // Without a layout manager no scroll starts.
    layoutManager?.startSmoothScroll(smoothScroller)
}

// endregion // RecyclerView
