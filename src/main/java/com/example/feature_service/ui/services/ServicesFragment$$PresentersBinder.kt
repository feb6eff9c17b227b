/*
 * Tells Moxy how to fill ServicesFragment's presenter property. getPresenterFields returns a
 * single field binder: its providePresenter calls the fragment's own providePresenter, and its
 * bind assigns the resulting presenter back to the fragment.
 */
package com.example.feature_service.ui.services

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ServicesFragment$$PresentersBinder` : moxy.PresenterBinder<ServicesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ServicesFragment>> {
        val presenters: MutableList<PresenterField<in ServicesFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<ServicesFragment>(
        "presenter", null, ServicesPresenter::class.java
    ) {

        override fun bind(target: ServicesFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as ServicesPresenter
        }

        override fun providePresenter(delegated: ServicesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
