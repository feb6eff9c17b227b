package sib.melrovio.ru.feature_list_menu.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_list_menu.presentation.MenuListPresenter
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `MenuListFragment$$PresentersBinder` : PresenterBinder<MenuListFragment>() {

    override fun getPresenterFields(): List<PresenterField<MenuListFragment>> {
        val presenters: MutableList<PresenterField<MenuListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<MenuListFragment>("presenter", null, MenuListPresenter::class.java) {

        override fun bind(target: MenuListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MenuListPresenter
        }

        override fun providePresenter(delegated: MenuListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
