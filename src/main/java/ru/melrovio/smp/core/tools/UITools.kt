/*
 * Controls the activity window's status bar. setStatusBarColor switches between a transparent bar
 * with content laid out beneath it and an opaque coloured bar, while the MIUI helpers toggle dark
 * status-bar icons through reflection, only below API 24. setStatusAndTextIfMIUI combines both and
 * runs only when the windowLightStatusBar resource is true.
 */
package ru.melrovio.smp.core.tools

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.R

object UITools {

    /**
     * Null means transparent with FLAG_LAYOUT_NO_LIMITS, letting content draw under the bar;
     * otherwise the layout flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, which
     * statusBarColor needs to take effect.
     */
    fun Activity.setStatusBarColor(@ColorRes color: Int?) {
        val window = this.window

        val flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

        if (color == null) {
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(flags)
        } else {
            window.clearFlags(0x04000000)
            window.clearFlags(flags)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Below API 23 the requested colour is ignored and black is used.
            window.statusBarColor = ContextCompat.getColor(window.context, if (SDK_INT >= Build.VERSION_CODES.M) color else android.R.color.black)
        }
    }

    fun Activity.setStatusAndTextIfMIUI() {
        if (this.resources.getBoolean(R.bool.windowLightStatusBar) && Build.VERSION.SDK_INT < 24) {
            setMIUIStatusBarDarkIcon(this, true)
            setStatusBarColor(R.color.colorBackgroundPrimaryDark)
        }
    }

    fun Activity.setStatusBarTextColorLightIfMIUI(isTextLight: Boolean) {
        if (Build.VERSION.SDK_INT < 24) {
            setMIUIStatusBarDarkIcon(this, !isTextLight)
        }
    }


    /**
     * Change the color of the status bar icon(MIUI)
     */
    fun setMIUIStatusBarDarkIcon(activity: Activity?, isIconDark: Boolean) {

        if (activity != null) {
            // On devices without the MIUI class, Class.forName throws, the exception is printed,
            // and the window is left unchanged.
            val clazz = activity.window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // The flag is passed as the mask, so only that bit changes: set when isIconDark is
                // true, cleared when it is false.
                extraFlagField.invoke(activity.window, if (isIconDark) darkModeFlag else 0, darkModeFlag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
