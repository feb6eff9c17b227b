/*
 * Wires the fragment's presenter field for the MVP library. A single field descriptor named
 * "presenter" creates the presenter through the fragment's providePresenter and assigns it back
 * through bind.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollFragmentPresenter

class `PollFragment$$PresentersBinder` : PresenterBinder<PollFragment>() {

    inner class presenterBinder : PresenterField<PollFragment>(
        "presenter",
        null,
        PollFragmentPresenter::class.java
    ) {

        override fun bind(target: PollFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the library supplies the instance created by providePresenter
            // below.
            target.presenter = presenter as PollFragmentPresenter
        }

        override fun providePresenter(delegated: PollFragment): MvpPresenter<*> = delegated.providePresenter()

    }

    /**
     * Lists one field, so the fragment gets exactly one presenter.
     */
    override fun getPresenterFields(): List<PresenterField<PollFragment>> = listOf(
        presenterBinder()
    )
}
