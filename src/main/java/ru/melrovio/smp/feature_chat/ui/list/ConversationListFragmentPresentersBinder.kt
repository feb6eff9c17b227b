/*
 * Connects ConversationListFragment to Moxy's presenter handling. It reports one presenter field,
 * "presenter", of type ConversationListPresenter. The instance is created through the fragment's
 * providePresenter and then written back into the fragment's field.
 */
package ru.melrovio.smp.feature_chat.ui.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ConversationListFragment$$PresentersBinder` :
    moxy.PresenterBinder<ConversationListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ConversationListFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenters =
            ArrayList<PresenterField<in ConversationListFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<ConversationListFragment>("presenter", null, ConversationListPresenter::class.java) {

        override fun bind(target: ConversationListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConversationListPresenter
        }

        override fun providePresenter(delegated: ConversationListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
