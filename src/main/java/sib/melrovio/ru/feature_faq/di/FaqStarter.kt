/*
 * Opens the FAQ screen: a new FaqFragment gets the item GUID under ITEM_GUID and replaces the
 * container's content.
 */
package sib.melrovio.ru.feature_faq.di

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_faq.ui.FaqFragment

object FaqStarter {
    fun start(activity: FragmentActivity, fragmentContainer: Int, itemGuid: String) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        val fragment = FaqFragment.newInstance()

        fragment.arguments = bundleOf(
            "ITEM_GUID" to itemGuid
        )

        // Commits even after state is saved; the change may then be lost on restore.
        transaction.replace(fragmentContainer, fragment, FaqFragment.TAG)
            .addToBackStack(FaqFragment.TAG)
            .commitAllowingStateLoss()
    }
}
