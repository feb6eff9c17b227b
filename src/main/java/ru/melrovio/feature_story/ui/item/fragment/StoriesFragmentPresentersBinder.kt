/*
 * Lets Moxy fill StoriesFragment.presenter. It registers one field named "presenter" with a null
 * tag, gets the instance from the fragment's providePresenter, and assigns it by casting.
 */
package ru.melrovio.feature_story.ui.item.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `StoriesFragment$$PresentersBinder` : moxy.PresenterBinder<StoriesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StoriesFragment>> {
        val presenters: ArrayList<PresenterField<in StoriesFragment>> =
            ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<StoriesFragment>("presenter", null, StoriesPresenter::class.java) {

        override fun bind(target: StoriesFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy supplies another presenter type.
            target.presenter = presenter as StoriesPresenter
        }

        override fun providePresenter(delegated: StoriesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
