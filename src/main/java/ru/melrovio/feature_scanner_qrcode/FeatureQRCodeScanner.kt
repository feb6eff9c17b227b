/*
 * Shows the QR scanner dialog in a host activity, reusing a dialog already registered under TAG so
 * repeated calls return that instance instead of creating another.
 */
package ru.melrovio.feature_scanner_qrcode

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogFragment
import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig

object FeatureQRCodeScanner : AbsFeature() {
    const val TAG = "QRCodeScannerDialogFragment"
    override fun init(featureConfig: FeatureConfig?) {

    }

    fun showScannerDialog(activity: FragmentActivity): DialogFragment {
        val scannerFragment =
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)
                ?: QRCodeScannerDialogFragment.newInstance()
        // A fragment that is already added, or is being removed, is returned as it is, without a
        // second show call.
        if (!scannerFragment.isAdded && !scannerFragment.isRemoving) {
            scannerFragment.show(activity.supportFragmentManager, TAG)
        }
        return scannerFragment
    }
}
