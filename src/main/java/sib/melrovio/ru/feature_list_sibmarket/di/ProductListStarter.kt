package sib.melrovio.ru.feature_list_sibmarket.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_list_sibmarket.R
import sib.melrovio.ru.feature_list_sibmarket.ui.ProductListFragment

object ProductListStarter {
    fun startViewer(activity: FragmentActivity, itemGuid: String, itemIndex: Int, fragmentContainer: Int) {
        // Replaces the container's fragment and adds it to the back stack, so Back returns to the
        // previous screen. ProductListPresenter reads the guid and index under these keys.
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            ).replace(fragmentContainer, ProductListFragment().apply {
                arguments = bundleOf(
                    "ITEM_GUID" to itemGuid,
                    "ITEM_INDEX" to itemIndex
                )
            }, "ProductListFragment").addToBackStack("ProductListFragment").commitAllowingStateLoss()
    }
}
