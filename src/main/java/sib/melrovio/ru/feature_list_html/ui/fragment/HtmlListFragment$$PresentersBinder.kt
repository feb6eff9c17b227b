/*
 * getPresenterFields returns one field, presenter on HtmlListFragment, with no tag and of type
 * HtmlListPresenter. When Moxy needs a new instance it calls providePresenter on that field, which
 * asks the fragment's providePresenter. bind then stores a presenter on the fragment.
 */
package sib.melrovio.ru.feature_list_html.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_list_html.presentation.presenter.HtmlListPresenter
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `HtmlListFragment$$PresentersBinder` : PresenterBinder<HtmlListFragment>() {

    override fun getPresenterFields(): List<PresenterField<HtmlListFragment>> {
        val presenters: MutableList<PresenterField<HtmlListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<HtmlListFragment>("presenter", null, HtmlListPresenter::class.java) {

        override fun bind(target: HtmlListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException when the presenter is not an HtmlListPresenter.
            target.presenter = presenter as HtmlListPresenter
        }

        override fun providePresenter(delegated: HtmlListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
