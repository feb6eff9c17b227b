/*
 * Connects PersonViewerActivity to its presenter for the MVP library: getPresenterFields returns
 * one field descriptor tagged "presenter". Its providePresenter asks the activity to build the
 * presenter, and its bind stores the result in the activity's presenter property.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_viewer_profile.presentation.PersonViewerPresenter

class `PersonViewerActivity$$PresentersBinder` : PresenterBinder<PersonViewerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PersonViewerActivity>> {
        val presenters = ArrayList<PresenterField<PersonViewerActivity>>(1)
        val presenterBinder = presenterBinder()
        presenters.add(presenterBinder)
        return presenters
    }

    inner class presenterBinder : PresenterField<PersonViewerActivity>(
        /* tag */ "presenter",
        null,
        /* presenterClass */ PersonViewerPresenter::class.java
    ) {

        override fun bind(target: PersonViewerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares PersonViewerPresenter as its presenter
            // class and providePresenter returns the activity's PersonViewerPresenter.
            target.presenter = presenter as PersonViewerPresenter
        }

        override fun providePresenter(delegated: PersonViewerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
