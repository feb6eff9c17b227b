/*
 * Connects the fragment's presenter field to the MVP library: the one field descriptor asks the
 * fragment to create a GratitudeDialogPresenter and writes the instance the library gives back
 * into the fragment.
 */
package sib.melrovio.ru.feature_dialog_gratitude.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_dialog_gratitude.presenter.GratitudeDialogPresenter

class `GratitudeDialogFragment$$PresentersBinder` :
    PresenterBinder<GratitudeDialogFragment>() {
    inner class presenterBinder :
        PresenterField<GratitudeDialogFragment>("presenter", null, GratitudeDialogPresenter::class.java) {
        override fun bind(target: GratitudeDialogFragment?, presenter: MvpPresenter<*>?) {
            // A null target throws here, and the cast needs a GratitudeDialogPresenter instance.
            target!!.presenter = presenter as GratitudeDialogPresenter
        }

        override fun providePresenter(delegated: GratitudeDialogFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<GratitudeDialogFragment>> {
        // Each call builds a new list that holds one descriptor.
        val presenters: MutableList<PresenterField<GratitudeDialogFragment>> =
            ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
