/*
 * getPresenterFields returns a one-element list holding the field for
 * CommonListFragment.presenter, with no tag and of type CommonListPresenter. bind casts whatever
 * Moxy supplies to that type and assigns it, and providePresenter asks the fragment's own
 * providePresenter for a new instance.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `CommonListFragment$$PresentersBinder` : PresenterBinder<CommonListFragment>() {

    override fun getPresenterFields(): List<PresenterField<CommonListFragment>> {
        val presenters: MutableList<PresenterField<CommonListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<CommonListFragment>("presenter", null, CommonListPresenter::class.java) {

        override fun bind(target: CommonListFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is of another type.
            target.presenter = presenter as CommonListPresenter
        }

        override fun providePresenter(delegated: CommonListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
