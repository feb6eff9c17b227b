/*
 * Connects the HTML viewer activity to its presenter through the Moxy binder API. Moxy asks
 * getPresenterFields for the presenter fields, uses providePresenter to create the presenter, then
 * calls bind to store it in the activity's presenter property.
 */
package sib.melrovio.ru.feature_viewer_html.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_html.presentation.HtmlViewerPresenter

class `HtmlViewerActivity$$PresentersBinder` : PresenterBinder<HtmlViewerActivity>() {
    inner class presenterBinder : PresenterField<HtmlViewerActivity>(
        "presenter",
        null,
        HtmlViewerPresenter::class.java
    ) {

        override fun bind(target: HtmlViewerActivity, presenter: MvpPresenter<*>?) {
            // The double-bang makes a null presenter throw rather than leave the lateinit property
            // unset.
            target.presenter = (presenter as HtmlViewerPresenter?)!!
        }

        override fun providePresenter(delegated: HtmlViewerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<HtmlViewerActivity>> {
        // There is only one injected presenter field, so the list is sized for one entry.
        val presenters = ArrayList<PresenterField<HtmlViewerActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
