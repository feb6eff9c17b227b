/*
 * Lets Moxy fill the fragment's presenter field. getPresenterFields returns a single field
 * descriptor. That descriptor asks the fragment for a new InputCodePresenter through
 * providePresenter, and later assigns the instance back to the fragment's presenter property.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InputCodeFragment$$PresentersBinder` : moxy.PresenterBinder<InputCodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InputCodeFragment>> {
        val presenters: MutableList<PresenterField<in InputCodeFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<InputCodeFragment>(
        "presenter", null, InputCodePresenter::class.java
    ) {

        override fun bind(target: InputCodeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InputCodePresenter
        }

        override fun providePresenter(delegated: InputCodeFragment): MvpPresenter<*> {
            // Delegates creation to the fragment, which returns the presenter held by its
            // dependency component, so fragmentComponent must already be built at this point.
            return delegated.providePresenter()
        }
    }
}
