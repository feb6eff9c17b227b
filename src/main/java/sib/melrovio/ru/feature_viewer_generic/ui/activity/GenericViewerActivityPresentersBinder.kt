/*
 * Tells Moxy how to fill GenericViewerActivity's single presenter field. getPresenterFields
 * returns one PresenterField named "presenter" of type GenericViewerPresenter. Its
 * providePresenter delegates creation to the activity's provideCommonViewerPresenter, and bind
 * writes the resulting instance back into the activity's lateinit field.
 */
package sib.melrovio.ru.feature_viewer_generic.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_generic.presentation.GenericViewerPresenter

class `GenericViewerActivity$$PresentersBinder` : PresenterBinder<GenericViewerActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<GenericViewerActivity>> {
        val presenters: MutableList<PresenterField<GenericViewerActivity>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<GenericViewerActivity>("presenter", null, GenericViewerPresenter::class.java) {
        override fun bind(target: GenericViewerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a GenericViewerPresenter.
            target.presenter = presenter as GenericViewerPresenter
        }

        override fun providePresenter(delegated: GenericViewerActivity): MvpPresenter<*> =
            delegated.provideCommonViewerPresenter()
    }



}
