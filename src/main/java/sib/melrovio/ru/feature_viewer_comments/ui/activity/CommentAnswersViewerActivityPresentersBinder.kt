/*
 * Connects CommentAnswersViewerActivity's presenter property to Moxy's MvpPresenter machinery:
 * getPresenterFields returns a one-element list describing that field. presenterBinder obtains the
 * presenter from the activity's providePresenter and writes it back into the activity through
 * bind.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_comments.presentation.CommentsAnswersPresenter

class `CommentAnswersViewerActivity$$PresentersBinder` : PresenterBinder<CommentAnswersViewerActivity>() {
	override fun getPresenterFields(): MutableList<PresenterField<CommentAnswersViewerActivity>> {
		val presenters = ArrayList<PresenterField<CommentAnswersViewerActivity>>(1)
		presenters.add(presenterBinder())
		return presenters
	}

	inner class presenterBinder : PresenterField<CommentAnswersViewerActivity>("presenter", null, CommentsAnswersPresenter::class.java) {
		override fun bind(target: CommentAnswersViewerActivity, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if a presenter of another type is passed.
			target.presenter = presenter as CommentsAnswersPresenter
		}
		override fun providePresenter(delegated: CommentAnswersViewerActivity): MvpPresenter<*> {
			return delegated.providePresenter()
		}
	}
}
