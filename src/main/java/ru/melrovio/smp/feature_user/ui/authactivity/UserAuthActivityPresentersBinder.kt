/*
 * Tells Moxy how to fill UserAuthActivity's presenter field. It lists one field binder, which
 * creates the presenter through the activity's providePresenter and then assigns it to the
 * activity's presenter property, cast to AuthPresenter.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `UserAuthActivity$$PresentersBinder` : moxy.PresenterBinder<UserAuthActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in UserAuthActivity>> {
        val presenters: MutableList<PresenterField<in UserAuthActivity>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<UserAuthActivity>(
        "presenter",
        null,
        AuthPresenter::class.java
    ) {

        override fun bind(target: UserAuthActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns an AuthPresenter, which is the
            // presenter this binder receives.
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(delegated: UserAuthActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
