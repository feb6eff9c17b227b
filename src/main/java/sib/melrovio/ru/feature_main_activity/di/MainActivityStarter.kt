package sib.melrovio.ru.feature_main_activity.di

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity
import sib.melrovio.ru.feature_main_activity_api.IMainActivityStarter

/**
 * CLEAR_TOP finishes a MainActivity already in the stack and starts it again, so onCreate reads
 * the new extras (a push item to open, or the startup tab).
 */
object MainActivityStarter : IMainActivityStarter {

    /**
     * The bundle's extras (ITEM_GUID, PARENT_GUID, LAYOUT_TYPE, LIST_TYPE, IS_MEETING) are passed
     * on unchanged; MainActivity opens the item they name.
     */
    override fun startMainActivity(activity: Activity, bundle: Bundle?) {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    override fun startMainForCart(activity: Activity) {
        startWithTab(activity, MainActivity.Companion.StartupTabPage.CART)
    }

    override fun startMainForNotification(activity: Activity) {
        startWithTab(activity, MainActivity.Companion.StartupTabPage.NOTIFICATION_CENTER)
    }

    private fun startWithTab(activity: Activity, tab: MainActivity.Companion.StartupTabPage) {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(MainActivity.ARG_STARTUP_TAB, tab)
        activity.startActivity(intent)
    }
}
