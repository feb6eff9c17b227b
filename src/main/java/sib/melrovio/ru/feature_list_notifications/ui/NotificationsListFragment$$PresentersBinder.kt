package sib.melrovio.ru.feature_list_notifications.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `NotificationsListFragment$$PresentersBinder` : PresenterBinder<NotificationsListFragment>() {

    override fun getPresenterFields(): List<PresenterField<NotificationsListFragment>> {
        val presenters: MutableList<PresenterField<NotificationsListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<NotificationsListFragment>("presenter", null, NotificationsListPresenter::class.java) {

        override fun bind(target: NotificationsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NotificationsListPresenter
        }

        override fun providePresenter(delegated: NotificationsListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
