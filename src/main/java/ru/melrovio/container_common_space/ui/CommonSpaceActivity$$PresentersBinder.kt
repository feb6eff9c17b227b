/*
 * Tells Moxy how to fill CommonSpaceActivity's presenter property with a CommonSpacePresenter.
 * Moxy obtains the presenter through providePresenter, which defers to the activity's own method,
 * and bind stores it on the activity.
 */
package ru.melrovio.container_common_space.ui

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CommonSpaceActivity$$PresentersBinder` : moxy.PresenterBinder<CommonSpaceActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CommonSpaceActivity>> {
        val presenters: MutableList<PresenterField<in CommonSpaceActivity>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<CommonSpaceActivity>(
        "presenter", null, CommonSpacePresenter::class.java
    ) {

        override fun bind(target: CommonSpaceActivity, presenter: MvpPresenter<*>) {
            // A presenter of another type fails here with ClassCastException.
            target.presenter = presenter as CommonSpacePresenter
        }

        override fun providePresenter(delegated: CommonSpaceActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
