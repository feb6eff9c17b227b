/*
 * Connects the activity's presenter field to Moxy. getPresenterFields reports a single field,
 * whose providePresenter creates the presenter through the activity's @ProvidePresenter method.
 * bind casts the presenter Moxy supplies and assigns it to target.presenter.
 */
package sib.melrovio.ru.feature_viewer_image.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_viewer_image.presentation.ImageViewerPresenter

class `ImageViewerActivity$$PresentersBinder` : PresenterBinder<ImageViewerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ImageViewerActivity>> {
        val presenters = ArrayList<PresenterField<ImageViewerActivity>>(1)
        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder :
        PresenterField<ImageViewerActivity>("presenter", null, ImageViewerPresenter::class.java) {

        override fun bind(target: ImageViewerActivity, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy supplies any type other than ImageViewerPresenter.
            target.presenter = presenter as ImageViewerPresenter
        }

        override fun providePresenter(delegated: ImageViewerActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
