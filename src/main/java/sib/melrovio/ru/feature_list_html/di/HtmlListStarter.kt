/*
 * Opens the HTML list screen. It creates a HtmlListFragment with the item guid and index as
 * arguments, then swaps it into the given container with slide animations and a back-stack entry.
 */
package sib.melrovio.ru.feature_list_html.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.feature_list_html.R
import sib.melrovio.ru.feature_list_html.ui.fragment.HtmlListFragment
import sib.melrovio.ru.feature_list_html_api.IListHtmlStarter

object HtmlListStarter : IListHtmlStarter {

    override fun startViewer(activity: FragmentActivity?, itemGuid : String, itemIndex: Int, fragmentContainer: Int) {
        // With a null activity, nothing is opened.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
        val htmlListFragment = HtmlListFragment().apply {
            // The fragment reads these keys, so they must match the names it expects.
            arguments = bundleOf(
                "ITEM_GUID" to itemGuid,
                "ITEM_INDEX" to itemIndex,
            )
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, so the
        // change may be lost if the activity is later restored.
        transaction.replace(fragmentContainer, htmlListFragment)
            .addToBackStack("HtmlListFragment")
            .commitAllowingStateLoss()
    }

}
