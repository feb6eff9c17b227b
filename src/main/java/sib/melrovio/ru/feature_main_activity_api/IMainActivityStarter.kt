/*
 * Contract for opening the main activity from a caller Activity, either generally with optional
 * extras, or for cart or notifications.
 */
package sib.melrovio.ru.feature_main_activity_api

import android.app.Activity
import android.os.Bundle

interface IMainActivityStarter {
    fun startMainActivity(activity: Activity, bundle: Bundle?)
    fun startMainForCart(activity: Activity)
    fun startMainForNotification(activity: Activity)
}
