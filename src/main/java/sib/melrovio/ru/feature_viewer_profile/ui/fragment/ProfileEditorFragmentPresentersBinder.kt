/*
 * Connects Moxy to the fragment's presenter property. getPresenterFields returns one descriptor
 * for the field "presenter" with a null tag; Moxy gets the instance from the fragment's
 * providePresenter and hands it back through bind.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_profile.presentation.ProfileEditorPresenter

class `ProfileEditorFragment$$PresentersBinder` : PresenterBinder<ProfileEditorFragment>() {
    inner class presenterBinder :
        PresenterField<ProfileEditorFragment>(
            "presenter",
            null,
            ProfileEditorPresenter::class.java,
        ) {
        override fun bind(
            target: ProfileEditorFragment,
            presenter: MvpPresenter<*>?,
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as ProfileEditorPresenter
        }

        override fun providePresenter(delegated: ProfileEditorFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<ProfileEditorFragment>> {
        val presenters = ArrayList<PresenterField<ProfileEditorFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
