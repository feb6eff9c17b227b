/*
 * Tells Moxy which presenter fields ShareQRCodeFragment has; here there is exactly one.
 * getPresenterFields returns a single presenterBinder entry. Through that entry the library
 * creates the presenter with the fragment's providePresenter and stores it in the fragment's
 * presenter property.
 */
package ru.melrovio.feature_share_qrcode

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Генерируемый класс для привязки презентеров к ShareQRCodeFragment.
 *
 *
 * Данный класс не стоит использовать напрямую или наследоваться.
 */
class `ShareQRCodeFragment$$PresentersBinder` :
    PresenterBinder<ShareQRCodeFragment>() {
    override fun getPresenterFields():
        MutableList<PresenterField<in ShareQRCodeFragment>> {
        var presenters:
            MutableList<PresenterField<in ShareQRCodeFragment>> =
            ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<ShareQRCodeFragment>(
            "presenter",  null,
            ShareQRCodePresenter::class.java
        ) {
        public override fun bind(target: ShareQRCodeFragment,
        presenter: MvpPresenter<*>) {
            // The cast holds because the instance comes from providePresenter, which returns
            // ShareQRCodePresenter.
            target.presenter = presenter as ShareQRCodePresenter
        }

        public override fun providePresenter(delegated: ShareQRCodeFragment):
            MvpPresenter<*> { return delegated.providePresenter() }
    }
}
