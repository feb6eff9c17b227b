/*
 * Wires the presenter field of WebViewActivity for the Moxy MVP library. getPresenterFields
 * returns a one-entry list. That entry creates the presenter through the activity's
 * providePresenter and assigns it to the activity's presenter field.
 */
package sib.melrovio.ru.feature_web.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

import sib.melrovio.ru.feature_web.presentation.WebViewActivityPresenter

class `WebViewActivity$$PresentersBinder`: PresenterBinder<WebViewActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<WebViewActivity>> {
        val presenters: MutableList<PresenterField<WebViewActivity>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<WebViewActivity>("presenter", null, WebViewActivityPresenter::class.java) {
        override fun bind(target: WebViewActivity, presenter: MvpPresenter<*>?) {
            // The cast fails if the library passes a presenter of another type.
            target.presenter = presenter as WebViewActivityPresenter
        }

        override fun providePresenter(delegated: WebViewActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
