/*
 * getPresenterFields returns one PresenterField; Moxy calls providePresenter on it when it needs a
 * new presenter and bind to assign the kept one to the fragment.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `FavoritesListFragment$$PresentersBinder` : PresenterBinder<FavoritesListFragment>() {

    override fun getPresenterFields(): List<PresenterField<FavoritesListFragment>> {
        // Capacity 1 matches the single field added below.
        val presenters: MutableList<PresenterField<FavoritesListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<FavoritesListFragment>("presenter", null, FavoritesListPresenter::class.java) {

        override fun bind(target: FavoritesListFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any other presenter type.
            target.presenter = presenter as FavoritesListPresenter
        }

        /**
         * Creation is left to the fragment.
         */
        override fun providePresenter(delegated: FavoritesListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
