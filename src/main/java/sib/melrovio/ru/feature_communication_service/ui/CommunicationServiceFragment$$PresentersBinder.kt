/*
 * Tells the Moxy MVP library how to create and attach the fragment's one presenter.
 * getPresenterFields returns a single PresenterField for the "presenter" property: its
 * providePresenter asks the fragment for a new instance, and bind then stores the instance back
 * into that property.
 */
package sib.melrovio.ru.feature_communication_service.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_communication_service.presentation.CommunicationServicePresenter

class `CommunicationServiceFragment$$PresentersBinder` :
    PresenterBinder<CommunicationServiceFragment>() {
    override fun getPresenterFields(): List<PresenterField<CommunicationServiceFragment>> {
        // Capacity 1 matches the single presenter field this fragment declares.
        val fields = ArrayList<PresenterField<CommunicationServiceFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder :
        PresenterField<CommunicationServiceFragment>(
            "presenter",
            null,
            CommunicationServicePresenter::class.java
        ) {
        override fun bind(
            target: CommunicationServiceFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on the presenter having been created by providePresenter below,
            // which always returns a CommunicationServicePresenter.
            target.presenter = presenter as CommunicationServicePresenter
        }

        override fun providePresenter(
            delegated: CommunicationServiceFragment
        ): MvpPresenter<*> = delegated.providePresenter()
    }
}
