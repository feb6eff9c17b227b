package sib.melrovio.ru.feature_main_activity.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import sib.melrovio.ru.feature_main_activity.presentation.MainPresenter

/**
 * Moxy binder for MainActivity. It declares the single presenter field so the library can create
 * the presenter and inject it.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
  override fun getPresenterFields(): List<PresenterField<MainActivity>> {
    val presenters: MutableList<PresenterField<MainActivity>> = ArrayList(1)
    presenters.add(presenterBinder())
    return presenters
  }

  inner class presenterBinder : PresenterField<MainActivity>(
    "presenter",
    null,
    MainPresenter::class.java
  ) {
    override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
      target.presenter = presenter as MainPresenter
    }

    /**
     * Creation is delegated to providePresenter, which supplies the repository.
     */
    override fun providePresenter(delegated: MainActivity): MvpPresenter<*> =
      delegated.providePresenter()
  }
}
