/*
 * Tells the MVP library how to fill the fragment's presenter field: getPresenterFields returns a
 * one-entry list whose entry asks the fragment to create the presenter and later assigns that
 * presenter back to the fragment.
 */
package sib.melrovio.ru.feature_web.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_web.presentation.WebViewFragmentPresenter

class `WebViewFragment$$PresentersBinder` : PresenterBinder<WebViewFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<WebViewFragment>> {
        val presenters = ArrayList<PresenterField<WebViewFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The field name "presenter" and a null tag go to PresenterField; creation runs through
     * WebViewFragment.providePresenter, so each new presenter gets a fresh WebRepository.
     */
    inner class presenterBinder : PresenterField<WebViewFragment>("presenter", null, WebViewFragmentPresenter::class.java) {
        override fun bind(target: WebViewFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the library passes back an instance made by providePresenter below.
            target.presenter = presenter as WebViewFragmentPresenter
        }

        override fun providePresenter(delegated: WebViewFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
