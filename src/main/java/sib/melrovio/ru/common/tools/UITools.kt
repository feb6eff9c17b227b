/*
 * Groups Android UI helpers in one singleton: reading system display metrics, switching status bar
 * colour, layout flags and icon contrast (with a reflective MIUI path), sizing a stub view to the
 * soft navigation bar, building coloured spannables, picking avatar background colours, debouncing
 * clicks and converting dp to pixels. The only shared state is the private fullscreenFlag.
 * setStatusBarColor adds or clears that flag, and isInFullscreenMode reads it back. The fullscreen
 * check therefore reports true only after a null-colour call has added the flag.
 */
package sib.melrovio.ru.common.tools

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.transition.TransitionManager

import kotlin.random.Random

import sib.melrovio.ru.common.R

object UITools {
    /**
     * Reads Resources.getSystem() on every access, so the value reflects the whole display rather
     * than any activity's own configuration.
     */
    val displayXdpi: Float
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return metrics.xdpi
        }

    val displayYdpi: Float
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return metrics.ydpi
        }

    val displayWidth: Int
        get() {
            return Resources.getSystem().displayMetrics.widthPixels
        }

    val displayHeight: Int
        get() {
            return Resources.getSystem().displayMetrics.heightPixels
        }

    /**
     * A null colour makes the bar transparent and adds the no-limits layout flag so content draws
     * under it. A non-null colour undoes that and paints the bar. The colour is a resource id
     * resolved through the window's context. Below M, black is used whatever id is passed.
     */
    fun setStatusBarColor(activity: Activity, color: Int?) {
        activity.window.apply {
            if (color == null) {
                setStatusBarColor(Color.TRANSPARENT)
                addFlags(fullscreenFlag)
            } else {
                clearFlags(fullscreenFlag)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(ContextCompat.getColor(context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) color
                    else android.R.color.black
                ))
            }
        }
    }

    /**
     * True only while fullscreenFlag is set on the window, for example after
     * setStatusBarColor(activity, null).
     */
    fun Activity.isInFullscreenMode(): Boolean {
        return (window.attributes.flags and fullscreenFlag) != 0
    }

    /**
     * The light-status-bar flag means dark icons, so asking for light text clears the flag and
     * asking for dark text sets it.
     */
    fun setStatusBarTextColorLight(activity: Activity, setLightText: Boolean) {
        Logger.log()
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            val window = activity.window
            val flags = window.decorView.systemUiVisibility
            if (setLightText ) {
                // Subtracting or adding the bit acts as clear or set only because its presence is
                // checked first. Without the check, subtracting an unset bit would change other
                // flags.
                if ((flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                    window.decorView.systemUiVisibility = flags - View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } else {
                if ((flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                    window.decorView.systemUiVisibility = flags + View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    fun Activity.getStatusBarHeight(): Int {
        // Looks up the platform dimen by name. If it is missing, 24 is returned as-is, not scaled
        // by density.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return when(resourceId > 0) {
            true -> resources.getDimensionPixelSize(resourceId)
            else -> 24
        }
    }

    /**
     * The stub is shown, painted black and given the navigation bar height only when visibility is
     * requested and that height is non-zero. Otherwise it is GONE. stubView must already have
     * layout params. The same view is returned for chaining.
     */
    fun Activity.setSoftButtonStub(visibility: Boolean, stubView : View) : View {
        if (visibility) {
            val stubHeight: Int = getSoftNavigationBarHeight(this)
            if (stubHeight != 0) {
                stubView.layoutParams.height = stubHeight
                stubView.setBackgroundColor(ContextCompat.getColor(
                    stubView.context, android.R.color.black))
                stubView.visibility = View.VISIBLE
            } else {
                stubView.visibility = View.GONE
            }
        } else {
            stubView.visibility = View.GONE
        }
        return stubView
    }

    /**
     * Returns 0 when the dimen is absent, which setSoftButtonStub treats as "hide the stub".
     */
    private fun getSoftNavigationBarHeight(activity: Activity): Int {
        val resourceId: Int = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")

        return when(resourceId > 0) {
            true -> activity.resources.getDimensionPixelSize(resourceId)
            else -> 0
        }
    }

    /**
     * Compares the real display size with the size available to the app. A shortfall in either
     * dimension counts as a soft bar. For example, a real size of 1080x2340 against a usable
     * 1080x2214 gives true.
     */
    fun hasSoftNavBar(activity: Activity): Boolean {
        val defDisplay= activity.windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        defDisplay.getRealMetrics(realDisplayMetrics)

        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels

        val displayMetrics = DisplayMetrics()
        defDisplay.getMetrics(displayMetrics)

        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0
    }

    /**
     * Call this before mutating children so the next layout pass animates with the default
     * transition.
     */
    fun ViewGroup.animateContainerChanges(){
        TransitionManager.beginDelayedTransition(this)
    }


    fun getRedString(context: Context, @StringRes stringRes: Int): SpannableString =
        getRedString(context, context.getString(stringRes))

    /**
     * Null becomes an empty string, giving a span from 0 to 0. Otherwise the accent-red span
     * covers the whole text.
     */
    fun getRedString(context: Context, string: String?): SpannableString =
        SpannableString(string ?: "").apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(
                context, R.color.colorAccentRed)),
                0,
                this.length,
                Spannable.SPAN_INTERMEDIATE)
        }

    fun Context.getColorString(@StringRes stringRes: Int, @ColorRes colorRes: Int): SpannableString =
        getColorString(getString(stringRes), colorRes)

    /**
     * The colour resource is resolved against the receiver context and spans the entire string.
     */
    fun Context.getColorString(string: String, @ColorRes colorRes: Int): SpannableString =
        SpannableString(string).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(
                this@getColorString, colorRes)),
                0,
                length,
                Spannable.SPAN_INTERMEDIATE)
        }

    /**
     * A non-null index is reduced modulo 10, and null picks a random 0 to 9. A missing entry
     * yields 0. The TypedArray is recycled only after the id has been read.
     */
    fun getAvatarBg(resources: Resources, fixedColorIndex: Int? = null): Int {
        val colorsArray: TypedArray = resources.obtainTypedArray(R.array.avatar_bg_colors)
        val res =
            if (fixedColorIndex == null)
                colorsArray.getResourceId(getBgNumber(), 0)
            else
                colorsArray.getResourceId(fixedColorIndex % 10, 0)
        colorsArray.recycle()
        return res
    }

    /**
     * A non-blank guid maps deterministically to the sum of its last four character codes modulo
     * 10. For example, "ab12" gives 97+98+49+50=294, which maps to 4. A null or blank guid gets a
     * random index, so repeated calls may differ.
     */
    fun getColorIndex(guid: String?): Int {
        val str = if (guid?.isBlank() == false) {
            (guid.takeLast(4).sumOf { it.code }) % 10
        } else {
            getBgNumber()
        }
        return str
    }

    private fun getBgNumber(): Int = Random.nextInt(0, 10)

    // MIUI exposes the dark status bar icon flag only through its hidden window API
    fun setMIUIStatusBarDarkIcon(activity: Activity?, isIconDark: Boolean) {
        if (activity == null) return

        val clazz: Class<out Window> = activity.window.javaClass
        try {
            val layoutParams =
                Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags",
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask with either
            // the flag or 0 sets or clears only that bit.
            extraFlagField.invoke(activity.window, if (isIconDark) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each listener keeps its own lastClickTime. Clicks are ignored until debounceTime ms after
     * the previous accepted action finished.
     */
    fun View.setOnClickListenerDebounced(debounceTime: Long = 200L, action: () -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickTime < debounceTime) return
                else action()
                // The timestamp is taken after action() runs. For example, an action from 1000 to
                // 1050 ms blocks clicks until 1250 ms with the default 200 ms.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    fun setLocalTint(drawable: Drawable, @ColorRes colorId: Int, context: Context) {
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId))
    }

    /**
     * Applies only to light status bars below N: MIUI dark icons plus the primary dark background
     * colour.
     */
    fun Activity.setStatusAndTextIfMIUI(windowLightStatusBar: Boolean) {
        if (windowLightStatusBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setMIUIStatusBarDarkIcon(this,true)
            setStatusBarColor(this, R.color.colorBackgroundPrimaryDark)
        }
    }

    /**
     * Below N, light text maps to non-dark MIUI icons, and dark text maps to dark icons.
     */
    fun setStatusBarTextColorLightIfMIUI(activity: Activity, isTextLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setMIUIStatusBarDarkIcon(activity,!isTextLight)
        }
    }

    /**
     * Builds a standalone title view for dialogs, with 24 padding units on every side, 20sp text
     * and black colour.
     */
    fun Context.getAlertTitle(title: String): TextView {
        val view = TextView(this)
        view.text = title
        view.setPadding(24.dpToPx(),24.dpToPx(),24.dpToPx(),24.dpToPx())
        view.layoutParams = ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT)
        view.textSize = 20f
        view.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        view.gravity = Gravity.START
        return view
    }

    /**
     * value is in dp. The left, right and bottom padding are kept as they are.
     */
    fun View.setPaddingTop(value: Int){
        setPadding(
            paddingLeft, getDp(value),
            paddingRight, paddingBottom)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 2.75, 10dp
     * gives 27.5+0.5, which truncates to 28.
     */
    private fun getDp(dp: Int): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * This is never reassigned inside this object. It links the flag added in setStatusBarColor to
     * the check in isInFullscreenMode.
     */
    private var fullscreenFlag = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
}
