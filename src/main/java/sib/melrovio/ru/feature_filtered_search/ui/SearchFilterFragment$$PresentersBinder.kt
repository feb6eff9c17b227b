/*
 * Wires SearchFilterFragment to its presenter for Moxy MVP. The binder reports a single presenter
 * field named "presenter". That field gets its instance from the fragment's providePresenter
 * method and assigns it back to the fragment's presenter property.
 */
package sib.melrovio.ru.feature_filtered_search.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_filtered_search.presenter.SearchFilterPresenter
import java.util.ArrayList

class `SearchFilterFragment$$PresentersBinder` : PresenterBinder<SearchFilterFragment>() {
    override fun getPresenterFields(): List<PresenterField<SearchFilterFragment>> {
        val presenters = ArrayList<PresenterField<SearchFilterFragment>>(1)
        val presenterField = presenterBinder()
        presenters.add(presenterField)
        return presenters
    }


    inner class presenterBinder : PresenterField<SearchFilterFragment>("presenter", null, SearchFilterPresenter::class.java) {

        override fun bind(target: SearchFilterFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field declares SearchFilterPresenter as its class and
            // providePresenter returns that type.
            target.presenter = presenter as SearchFilterPresenter
        }

        override fun providePresenter(delegated: SearchFilterFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
