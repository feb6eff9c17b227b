package ru.melrovio.smp.feature_chat.ui.conversation

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Generated code. Do not modify!
class `ConversationActivity$$PresentersBinder` : moxy.PresenterBinder<ConversationActivity>() {
    /**
     * This binder has exactly one presenter field, the activity's "presenter".
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ConversationActivity>> {
        val presenters = ArrayList<PresenterField<in ConversationActivity>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<ConversationActivity>("presenter",null, ConversationPresenter::class.java) {
        override fun bind(target: ConversationActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConversationPresenter
        }

        override fun providePresenter(delegated: ConversationActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
