/*
 * Connects CreateElementFragment's presenter property to Moxy. The single PresenterField names the
 * field "presenter" and gets the instance from the fragment's own providePresenter. bind then
 * casts that instance and stores it on the fragment. getPresenterFields returns a list holding
 * only this one entry.
 */
package sib.melrovio.ru.feature_creator_common.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_creator_common.presenter.CreateElementPresenter

class `CreateElementFragment$$PresentersBinder` : PresenterBinder<CreateElementFragment>() {

    inner class presenterBinder : PresenterField<CreateElementFragment>(
        "presenter", null, CreateElementPresenter::class.java
    ) {
        override fun bind(target: CreateElementFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is handed any presenter other than
            // CreateElementPresenter.
            target.presenter = presenter as CreateElementPresenter
        }

        override fun providePresenter(target: CreateElementFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<CreateElementFragment>> {
        val presenters = ArrayList<PresenterField<CreateElementFragment>>(1)
        // A new binder object is created on every call, so no field state is shared between calls.
        presenters.add(presenterBinder())
        return presenters
    }
}
