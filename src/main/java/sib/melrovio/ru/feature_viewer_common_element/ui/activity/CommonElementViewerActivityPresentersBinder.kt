/*
 * Binds the activity's presenter for Moxy. It declares one presenter field named "presenter" with
 * a null tag, creates the presenter through the activity's providePresenter, and assigns the
 * instance back to the activity in bind.
 */
package sib.melrovio.ru.feature_viewer_common_element.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_common_element.presentation.CommonElementViewerPresenter

class `CommonElementViewerActivity$$PresentersBinder` :
    PresenterBinder<CommonElementViewerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CommonElementViewerActivity>> {
        val presenters = mutableListOf<PresenterField<CommonElementViewerActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<CommonElementViewerActivity>(
        "presenter",
        null,
        CommonElementViewerPresenter::class.java
    ) {
        override fun bind(target: CommonElementViewerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below always returns a
            // CommonElementViewerPresenter.
            target.presenter = presenter as CommonElementViewerPresenter
        }

        override fun providePresenter(delegated: CommonElementViewerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
