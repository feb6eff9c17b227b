/*
 * Shows the favorites list by swapping a new FavoritesListFragment into the caller's container.
 * The swap slides in and adds a back-stack entry, so Back restores the previous fragment.
 */
package sib.melrovio.ru.feature_viewer_favorites.di

import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.feature_viewer_favorites.R
import sib.melrovio.ru.feature_viewer_favorites.ui.fragment.FavoritesListFragment
import sib.melrovio.ru.feature_viewer_favorites_api.IListFavoritesStarter

object FavoritesListStarter : IListFavoritesStarter {
    override fun startViewer(activity: FragmentActivity, fragmentContainer: Int) {
        // commitAllowingStateLoss lets this run even after the activity has saved its state, but
        // the transaction can then be lost when the activity is restored.
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.nav_anim_enter_slide,
                    R.anim.nav_anim_exit_slide,
                    R.anim.nav_anim_pop_enter_slide,
                    R.anim.nav_anim_pop_exit_slide
                )
                .replace(fragmentContainer, FavoritesListFragment() , "FavoritesListFragment")
                .addToBackStack("FavoritesListFragment")
                .commitAllowingStateLoss()
    }
}
