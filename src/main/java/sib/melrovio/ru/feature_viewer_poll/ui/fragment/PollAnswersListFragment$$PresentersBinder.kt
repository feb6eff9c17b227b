/*
 * Supplies the MVP library with the one presenter field of PollAnswersListFragment. The library
 * gets a new instance through the fragment's providePresenter and then hands it to bind, which
 * stores it in the fragment's presenter property.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollAnswersListPresenter

class `PollAnswersListFragment$$PresentersBinder` : PresenterBinder<PollAnswersListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PollAnswersListFragment>> {
        val presenters = ArrayList<PresenterField<PollAnswersListFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField <PollAnswersListFragment>(
    "presenter", null, PollAnswersListPresenter::class.java) {
    override fun bind(target: PollAnswersListFragment, presenter: MvpPresenter<*>) {
    // The cast matches providePresenter below, which always returns a PollAnswersListPresenter.
    target.presenter = presenter as PollAnswersListPresenter
    }

    override fun providePresenter(delegated: PollAnswersListFragment): MvpPresenter<*> {
    return delegated.providePresenter()
    }
    }
}
