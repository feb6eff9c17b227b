/*
 * Tells Moxy how to create and inject PollViewerActivity's presenter. getPresenterFields returns a
 * single field binding. Its providePresenter delegates creation to the activity's own
 * providePresenter, and bind assigns the result to the activity's lateinit presenter property.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollViewerPresenter

public open class `PollViewerActivity$$PresentersBinder` : PresenterBinder<PollViewerActivity>() {

	override fun getPresenterFields(): List<PresenterField<PollViewerActivity>>{
		val presenters = ArrayList<PresenterField<PollViewerActivity>>(1)
		presenters.add(presenterBinder())
		return presenters
	}

	inner class presenterBinder : PresenterField<PollViewerActivity>("presenter", null, PollViewerPresenter::class.java) {
		override fun bind(target: PollViewerActivity, presenter: MvpPresenter<*>){
			// The cast throws ClassCastException if Moxy hands over any presenter type other than
			// PollViewerPresenter.
			target.presenter = presenter as PollViewerPresenter
		}

		override fun providePresenter(delegated: PollViewerActivity): MvpPresenter<*>{
			return delegated.providePresenter()
		}
	}
}
