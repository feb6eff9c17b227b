/*
 * Links the activity's presenter to the MVP library. The binder declares one presenter field named
 * "presenter", creates its instance through the activity's providePresenter, and assigns the
 * result back to the activity.
 */
package sib.melrovio.ru.feature_viewer_project.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import sib.melrovio.ru.feature_viewer_project.presentation.ProjectViewerPresenter

class `ProjectViewerActivity$$PresentersBinder` : PresenterBinder<ProjectViewerActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ProjectViewerActivity>> =
        mutableListOf<PresenterField<ProjectViewerActivity>>().apply { add(presenterBinder()) }

    inner class presenterBinder : PresenterField<ProjectViewerActivity>(
        "presenter",
        null,
        ProjectViewerPresenter::class.java
    ) {
        override fun bind(target: ProjectViewerActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any presenter other than a
            // ProjectViewerPresenter is supplied.
            target.presenter = presenter as ProjectViewerPresenter
        }

        override fun providePresenter(delegated: ProjectViewerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
