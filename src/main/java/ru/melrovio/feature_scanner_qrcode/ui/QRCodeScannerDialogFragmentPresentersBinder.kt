/*
 * Moxy binder for QRCodeScannerDialogFragment that declares a single presenter field named
 * "presenter" with a null tag. Moxy asks the fragment's providePresenter for the instance and then
 * writes it back into the fragment through bind.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `QRCodeScannerDialogFragment$$PresentersBinder` : moxy.PresenterBinder<QRCodeScannerDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in QRCodeScannerDialogFragment>> {
        val presenters = ArrayList<PresenterField<in QRCodeScannerDialogFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<QRCodeScannerDialogFragment>("presenter", null, QRCodeScannerDialogPresenter::class.java) {
        override fun bind(target: QRCodeScannerDialogFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with QRCodeScannerDialogPresenter as
            // its class.
            target.presenter = presenter as QRCodeScannerDialogPresenter
        }

        override fun providePresenter(delegated: QRCodeScannerDialogFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
