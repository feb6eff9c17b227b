/*
 * Opens the QR code sharing dialog in the given activity and returns the fragment to the caller.
 */
package ru.melrovio.feature_share_qrcode

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object ShareQRCodeStarter {
    fun startShareQRCodeFragment(
        activity: FragmentActivity,
    ): DialogFragment {
        val fragment = ShareQRCodeFragment.newInstance()
        // FragmentManager throws if a fragment that is already added is shown again, hence this
        // guard.
        if (!fragment.isAdded && !fragment.isRemoving) {
            fragment.show(activity.supportFragmentManager, "ShareQRCodeFragment")
        }
        return fragment
    }
}
