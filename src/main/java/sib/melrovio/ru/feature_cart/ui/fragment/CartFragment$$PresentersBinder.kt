/*
 * Tells Moxy about the single presenter field of CartFragment, named "presenter" and holding a
 * CartPresenter. Moxy obtains the presenter from the fragment's providePresenter(). bind then
 * writes it into target.presenter, and the cast there fails for any presenter that is not a
 * CartPresenter.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

/**
 * Gives Moxy the fragment's single presenter field so it can create, inject and keep the
 * presenter.
 */
class `CartFragment$$PresentersBinder` : PresenterBinder<CartFragment>() {

    override fun getPresenterFields(): List<PresenterField<CartFragment>> {
        val presenters: MutableList<PresenterField<CartFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<CartFragment>("presenter", null, CartPresenter::class.java) {

        override fun bind(target: CartFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartPresenter
        }

        override fun providePresenter(delegated: CartFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
