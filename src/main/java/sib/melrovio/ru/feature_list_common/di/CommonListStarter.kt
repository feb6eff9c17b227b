/*
 * Opens the list viewer by putting a new CommonListFragment, with the item guid, index and flags
 * as its arguments, into the given container with slide animations. The screen is added to the
 * back stack, so Back returns to the previous screen.
 */
package sib.melrovio.ru.feature_list_common.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.ui.fragment.CommonListFragment
import sib.melrovio.ru.feature_list_common_api.IListCommonStarter

object CommonListStarter : IListCommonStarter {
    override fun startViewer(
        activity: FragmentActivity,
        itemGuid: String,
        itemIndex: Int,
        myRaiting: Boolean,
        isShowAll: Boolean,
        fragmentContainer: Int,
        isCommon: Boolean
    ) {
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
            .replace(fragmentContainer, CommonListFragment().apply {
                // The keys are plain strings, so whatever reads these arguments must use exactly
                // these spellings.
                arguments = bundleOf("myRaiting" to myRaiting, "isShowAll" to isShowAll, "ITEM_GUID" to itemGuid, "ITEM_INDEX" to itemIndex, "IS_COMMON" to isCommon)
            })
            .addToBackStack("CommonListFragment")
            .commitAllowingStateLoss()
    }
}
