package ru.melrovio.smp.core.navigation

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * это немного говнокод, но в целом необходьо подхакать для нужд проекта
 * activitiesLifecycleCallbacks придется использовать для двух вещей:
 * 1 - для регистрации текущей активитив в приложении
 * 2 - для отслеживания того, насколько активно приложение
 */
class CustomActivityLifecycle : Application.ActivityLifecycleCallbacks {
    /**
     * Holds the most recently created or resumed activity, cleared when that activity is destroyed.
     */
    var currentActivity: Activity? = null
    var isAppForeground: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        // блокировать изменение Ориентации Экрана.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // Starts and stops come in pairs, so any started activity marks the app as foreground.
        if (++countActiveActivity > 0) {
            isAppForeground = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero, so an unmatched stop cannot push the count negative and stop the next
        // start from reaching one.
        if (--countActiveActivity <= 0) {
            countActiveActivity = 0
            isAppForeground = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    companion object {
        /**
         * Lives in the companion, so every instance of this callback shares one started-activity
         * count.
         */
        private var countActiveActivity: Int = 0
    }
}
