/*
 * Shows the scanner dialog while keeping at most one instance of it under the "ScannerFragment"
 * tag.
 */
package sib.melrovio.ru.feature_qrcode_scanner.di

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.feature_qrcode_scanner.ui.ScannerFragment

object ScannerStarter {
    fun startScanner(activity: FragmentActivity): DialogFragment {
        // A fragment already registered under the tag is reused when it is a DialogFragment;
        // otherwise a new ScannerFragment is created.
        val fragment =
            (activity.supportFragmentManager.findFragmentByTag("ScannerFragment") as? DialogFragment)
                ?: ScannerFragment()
        // Skipping show for a fragment already added or being removed prevents showing the same
        // instance twice; the fragment is returned in every case.
        if (!fragment.isAdded && !fragment.isRemoving)
            fragment.show(activity.supportFragmentManager, "ScannerFragment")
        return fragment
    }
}
