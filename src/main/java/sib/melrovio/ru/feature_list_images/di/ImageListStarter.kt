/*
 * Opens the image list screen by replacing the given container with a new ImageListFragment in a
 * slide-animated transaction. The transaction goes on the back stack, so Back returns to the
 * previous screen. It is committed allowing state loss, so it does not throw after the activity's
 * state is saved.
 */
package sib.melrovio.ru.feature_list_images.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_list_images.R
import sib.melrovio.ru.feature_list_images.ui.fragment.ImageListFragment
import sib.melrovio.ru.feature_list_images_api.IListImagesStarter

object ImageListStarter: IListImagesStarter {
    /**
     * Here the activity is non-null, unlike in the HTML starter contract, so
     * supportFragmentManager is used without a null check.
     */
    override fun startViewer(activity: FragmentActivity, itemGuid: String, itemIndex: Int, fragmentContainer: Int) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            ).replace(fragmentContainer, ImageListFragment().apply {
                arguments = bundleOf(
                    Pair("ITEM_GUID", itemGuid),
                    Pair("ITEM_INDEX", itemIndex)
                )

            }).addToBackStack("ImageListFragment").commitAllowingStateLoss()
    }
}
