/*
 * Builds a gratitude dialog from a payload GUID and optional item settings, shows it through the
 * activity's support fragment manager under a fixed tag, and returns the fragment to the caller.
 */
package sib.melrovio.ru.feature_dialog_gratitude.di

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_dialog_gratitude.ui.GratitudeDialogFragment
import sib.melrovio.ru.mediator_models.item.ItemSettings

object GratitudeDialogStarter {
    fun startGratitudeDialog(
        activity: FragmentActivity, payloadGuid: String, settings: ItemSettings?
    ): DialogFragment {
        val gratitudeDialog = GratitudeDialogFragment.newInstance(payloadGuid, settings)
        if (!gratitudeDialog.isAdded && !gratitudeDialog.isRemoving) {
            gratitudeDialog.show(activity.supportFragmentManager, "GratitudeDialogFragment")
        }
        return gratitudeDialog
    }
}
