/*
 * Tells Moxy how to fill the single presenter field of ServiceActivity: the list holds one
 * PresenterField, which gets its presenter from the activity's providePresenter and assigns it to
 * the presenter property.
 */
package com.example.feature_service.ui.base

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ServiceActivity$$PresentersBinder` :
    moxy.PresenterBinder<ServiceActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ServiceActivity>> {
        return arrayListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<ServiceActivity>(
            "presenter",
            null,
            ServiceActivityPresenter::class.java
        ) {

        override fun bind(target: ServiceActivity, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as ServiceActivityPresenter
        }

        override fun providePresenter(delegated: ServiceActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}
