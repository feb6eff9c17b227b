/*
 * Opens the communication-service screen by putting a new CommunicationServiceFragment, built from
 * the caller's creator params, into the given container.
 */
package sib.melrovio.ru.feature_communication_service.di

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.feature_communication_service.ui.CommunicationServiceFragment

object CommunicationServiceStarter {
    /**
     * Because the transaction joins the back stack under TAG, back navigation restores the
     * previous fragment; commitAllowingStateLoss lets this run even after the activity saved its
     * state, but the change can then be dropped when that state is restored.
     */
    fun startCommunicationService(activity: FragmentActivity, @IdRes fragmentContainer: Int, creatorParams: CreatorStarterParams){
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                fragmentContainer,
                CommunicationServiceFragment.newInstance(creatorParams),
                CommunicationServiceFragment.TAG
            )
            .addToBackStack(CommunicationServiceFragment.TAG)
            .commitAllowingStateLoss()
    }
}
