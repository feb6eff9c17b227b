/*
 * Connects EditElementFragment's presenter property to Moxy. Its single PresenterField, named
 * "presenter", creates the instance through the fragment's providePresenter. bind casts that
 * instance and assigns it to the fragment. getPresenterFields returns a one-element list
 * containing this field.
 */
package sib.melrovio.ru.feature_creator_common.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_creator_common.presenter.EditElementPresenter

class `EditElementFragment$$PresentersBinder` : PresenterBinder<EditElementFragment>() {

    inner class presenterBinder : PresenterField<EditElementFragment>(
        "presenter", null, EditElementPresenter::class.java
    ) {
        override fun bind(target: EditElementFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is given any presenter other than
            // EditElementPresenter.
            target.presenter = presenter as EditElementPresenter
        }

        override fun providePresenter(target: EditElementFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<EditElementFragment>> {
        val presenters = ArrayList<PresenterField<EditElementFragment>>(1)
        // A new binder object is built each time the field list is requested.
        presenters.add(presenterBinder())
        return presenters
    }
}
