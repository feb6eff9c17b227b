/*
 * Tells Moxy how to fill ImageListFragment's presenter. getPresenterFields returns a single field
 * descriptor. Its providePresenter delegates to the fragment's factory method, and its bind casts
 * the resulting presenter and assigns it to the fragment's presenter property.
 */
package sib.melrovio.ru.feature_list_images.ui.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_list_images.presentation.presenter.ImageListPresenter
import java.util.ArrayList

class `ImageListFragment$$PresentersBinder` : PresenterBinder<ImageListFragment>() {

    override fun getPresenterFields(): List<PresenterField<ImageListFragment>> {
        val presenters: MutableList<PresenterField<ImageListFragment>> = ArrayList(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<ImageListFragment>("presenter", null, ImageListPresenter::class.java) {

        override fun bind(target: ImageListFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if the supplied presenter is not an
            // ImageListPresenter.
            target.presenter = presenter as ImageListPresenter
        }

        override fun providePresenter(delegated: ImageListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
