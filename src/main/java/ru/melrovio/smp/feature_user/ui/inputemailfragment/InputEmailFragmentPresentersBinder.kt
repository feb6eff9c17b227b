/*
 * Moxy binder that lists one presenter field for InputEmailFragment. It obtains the presenter
 * through the fragment's providePresenter and writes it back into the fragment's presenter
 * property.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Привязка презентера фрагмента для moxy
 */
class `InputEmailFragment$$PresentersBinder` :
    moxy.PresenterBinder<InputEmailFragment>() {
    override fun getPresenterFields() =
        ArrayList<PresenterField<in InputEmailFragment>>(1).apply {
            add(PresenterBinder())
        }

    /**
     * Field named "presenter" with a null tag, typed as InputEmailPresenter.
     */
    inner class PresenterBinder :
        PresenterField<InputEmailFragment>(
            "presenter",
            null,
            InputEmailPresenter::class.java
        ) {
        override fun bind(
            target: InputEmailFragment,
            presenter: MvpPresenter<*>
        ) {
            // Unchecked cast; a presenter of another type fails here with ClassCastException.
            target.presenter =
                presenter as InputEmailPresenter
        }

        override fun providePresenter(delegated: InputEmailFragment) =
            delegated.providePresenter()
    }


}
