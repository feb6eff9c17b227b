/*
 * Opens the notifications list by replacing a container's content with a new
 * NotificationsListFragment. The change uses slide animations and adds a back-stack entry, so Back
 * returns to the previous screen. One entry point takes an activity and uses its support fragment
 * manager. The other takes a FragmentManager directly, and the transaction is otherwise identical.
 */
package sib.melrovio.ru.feature_list_notifications.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import sib.melrovio.ru.feature_list_notifications.R
import sib.melrovio.ru.feature_list_notifications.ui.NotificationsListFragment

object NotificationsListStarter {
    fun startViewer(activity: FragmentActivity, fragmentContainer: Int) {
        val fragment: Fragment = NotificationsListFragment()
        // commitAllowingStateLoss lets this run even after the activity has saved its state,
        // though the change may then be lost on restore.
        activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
            R.anim.nav_anim_enter_slide,
            R.anim.nav_anim_exit_slide,
            R.anim.nav_anim_pop_enter_slide,
            R.anim.nav_anim_pop_exit_slide
        ).replace(fragmentContainer, fragment, "NotificationsListFragment")
            .addToBackStack("NotificationsListFragment").commitAllowingStateLoss()
    }

    fun startCommonSpaceViewer(supportFragmentManager: FragmentManager, fragmentContainer: Int) {
        val fragment: Fragment = NotificationsListFragment()
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.nav_anim_enter_slide,
            R.anim.nav_anim_exit_slide,
            R.anim.nav_anim_pop_enter_slide,
            R.anim.nav_anim_pop_exit_slide
        ).replace(fragmentContainer, fragment, "NotificationsListFragment")
            .addToBackStack("NotificationsListFragment").commitAllowingStateLoss()
    }
}
