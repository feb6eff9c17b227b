/*
 * Binds the list activity's presenter field for Moxy. It declares one field named "presenter" of
 * type CommentsListPresenter. providePresenter creates the instance through the activity's own
 * providePresenter method, and bind then casts that instance and stores it in the activity's
 * lateinit field.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_comments.presentation.CommentsListPresenter

@Suppress("UNCHECKED_CAST")
class `CommentsListViewerActivity$$PresentersBinder` :
    PresenterBinder<CommentsListViewerActivity>() {

    /**
     * The list has exactly one entry, matching the activity's single presenter field.
     */
    override fun getPresenterFields() = ArrayList<PresenterField<CommentsListViewerActivity>>(1).apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<CommentsListViewerActivity>(
        "presenter",
        null,
        CommentsListPresenter::class.java
    ) {

        override fun bind(
            target: CommentsListViewerActivity,
            presenter: MvpPresenter<*>?
        ) {
            // в поле presenter присваиваем только что созданный presenter
            target.presenter = presenter as CommentsListPresenter
        }

        override fun providePresenter(delegated: CommentsListViewerActivity): MvpPresenter<*> {
            // выполняет делегирование создания,
            // т.е. вызывает delegated.providePresenter()
            return delegated.providePresenter()
        }
    }
}
