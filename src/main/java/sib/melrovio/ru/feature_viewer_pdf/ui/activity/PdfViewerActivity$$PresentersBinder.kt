/*
 * Supplies Moxy with the activity's single presenter field. Moxy reads the list from
 * getPresenterFields, creates the presenter through providePresenter, which defers to the
 * activity's provideCommonViewerPresenter, and then hands the instance to bind. bind stores it in
 * the activity's presenter property.
 */
package sib.melrovio.ru.feature_viewer_pdf.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_pdf.presentation.PdfViewerPresenter

// Moxy finds this binder by its class name
class `PdfViewerActivity$$PresentersBinder` : PresenterBinder<PdfViewerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PdfViewerActivity>> {
        return mutableListOf(
            presenterBinder()
        )
    }

    /**
     * The field is registered under the name "presenter" with PdfViewerPresenter as its class, and
     * that name matches the activity property it fills.
     */
    inner class presenterBinder : PresenterField<PdfViewerActivity>(
        "presenter",
        null,
        PdfViewerPresenter::class.java
    ) {

        override fun bind(targetView: PdfViewerActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of another class;
            // the class registered above keeps the two in step.
            targetView.presenter = presenter as PdfViewerPresenter
        }

        override fun providePresenter(delegated: PdfViewerActivity): MvpPresenter<*> {
            return delegated.provideCommonViewerPresenter()
        }
    }
}
