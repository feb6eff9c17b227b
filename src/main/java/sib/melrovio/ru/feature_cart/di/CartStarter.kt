/*
 * Shows the cart by swapping a container's content for a new slide-animated CartFragment, kept on
 * the back stack under its tag.
 */
package sib.melrovio.ru.feature_cart.di

import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_cart.R
import sib.melrovio.ru.feature_cart.ui.fragment.CartFragment

object CartStarter {

    fun startViewer(activity: FragmentActivity, fragmentContainer: Int) {

        // commitAllowingStateLoss still commits after the activity saved its state, though the
        // change may be lost on restore.
        activity.supportFragmentManager.beginTransaction().apply {

            setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide,
            )
            replace(fragmentContainer, CartFragment(), "CartFragment")
            addToBackStack("CartFragment")
        }.commitAllowingStateLoss()
    }
}
