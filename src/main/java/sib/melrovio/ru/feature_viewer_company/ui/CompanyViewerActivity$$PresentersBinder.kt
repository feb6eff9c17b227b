/*
 * Lets Moxy find the activity's presenter field: one field, named "presenter", with no tag and
 * type CompanyViewerPresenter.
 */
package sib.melrovio.ru.feature_viewer_company.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_company.presentation.CompanyViewerPresenter

class `CompanyViewerActivity$$PresentersBinder` : PresenterBinder<CompanyViewerActivity>() {
    override fun getPresenterFields(): List<PresenterField<CompanyViewerActivity>> {
        val fields = ArrayList<PresenterField<CompanyViewerActivity>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder :
        PresenterField<CompanyViewerActivity>("presenter", null, CompanyViewerPresenter::class.java) {
        /**
         * Moxy hands in the presenter it keeps; the cast fails if it is not a
         * CompanyViewerPresenter.
         */
        override fun bind(target: CompanyViewerActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CompanyViewerPresenter
        }

        /**
         * The activity itself builds the presenter when Moxy needs a new one.
         */
        override fun providePresenter(delegated: CompanyViewerActivity): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
