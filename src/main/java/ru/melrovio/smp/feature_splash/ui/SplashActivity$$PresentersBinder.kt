/*
 * Connects the activity's presenter field to the presenter library. It lists a single presenter
 * field, asks the activity to create the presenter, then assigns the result back into that field.
 */
package ru.melrovio.smp.feature_splash.ui

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SplashActivity$$PresentersBinder` : moxy.PresenterBinder<SplashActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SplashActivity>> {
        val presenters = ArrayList<PresenterField<in SplashActivity>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<SplashActivity>("presenter", null,
        SplashPresenter::class.java) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>?) {
            // Throws ClassCastException if the delivered presenter is not a SplashPresenter.
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
