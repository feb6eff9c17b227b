/*
 * Opens the menu list screen by replacing whatever fragment is in the given container with a new
 * MenuListFragment. The change uses slide animations and is pushed onto the back stack, so Back
 * returns to the previous fragment. The banner flag reaches the fragment only through its
 * arguments bundle.
 */
package sib.melrovio.ru.feature_list_menu.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.feature_list_menu.R
import sib.melrovio.ru.feature_list_menu.ui.fragment.MenuListFragment
import sib.melrovio.ru.feature_list_menu_api.IMenuListStarter

object MenuListStarter : IMenuListStarter {

    override fun startViewer(
        activity: FragmentActivity,
        fragmentContainer: Int,
        showBannerState: Boolean
    ) {
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. In that case the transaction is not kept if the activity is restored.
        activity
            .supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
            .replace(
                fragmentContainer,
                MenuListFragment.newInstance().apply {
                    // Replaces any arguments newInstance may have set. The fragment can only get
                    // the flag through this key, so the key must not change on one side alone.
                    arguments = bundleOf(
                        "SHOW_BANNER_STATE" to showBannerState
                    )
                },
                "MenuListFragment"
            )
            .addToBackStack("MenuListFragment")
            .commitAllowingStateLoss()
    }
}
