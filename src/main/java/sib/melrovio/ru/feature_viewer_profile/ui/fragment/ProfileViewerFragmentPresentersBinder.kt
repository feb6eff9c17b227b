/*
 * Connects the fragment to the MVP framework by listing its one presenter field. The framework
 * gets a presenter from the fragment's providePresenter and then writes it into the fragment's
 * presenter property through bind.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_viewer_profile.presentation.ProfileViewerPresenter

class `ProfileViewerFragment$$PresentersBinder` : PresenterBinder<ProfileViewerFragment>() {
    inner class presenterBinder : PresenterField<ProfileViewerFragment>("presenter", null, ProfileViewerPresenter::class.java) {
        override fun bind(target: ProfileViewerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileViewerPresenter
        }

        override fun providePresenter(delegated: ProfileViewerFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

    /**
     * @return list of presenter fields in fragment
     */
    override fun getPresenterFields(): List<PresenterField<ProfileViewerFragment>> {
        // A new field object is built on each call, and the list always holds exactly one entry.
        return arrayListOf<PresenterField<ProfileViewerFragment>>(presenterBinder())
    }
}
