/*
 * Tells Moxy that FaqFragment has one presenter field, named presenter, with no tag and of type
 * FaqPresenter. Moxy sets the field through bind and gets new instances through providePresenter.
 */
package sib.melrovio.ru.feature_faq.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_faq.presentation.FaqPresenter

class `FaqFragment$$PresentersBinder` : PresenterBinder<FaqFragment>() {
    override fun getPresenterFields(): List<PresenterField<FaqFragment>> {
        val fields = ArrayList<PresenterField<FaqFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder :
        PresenterField<FaqFragment>("presenter", null, FaqPresenter::class.java) {
        override fun bind(target: FaqFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of another type.
            target.presenter = presenter as FaqPresenter
        }

        override fun providePresenter(delegated: FaqFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
