package sib.melrovio.ru.feature_faq.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider"
class `FaqPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Creates a new IFaqView$$State each time one is requested.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `IFaqView$$State`()
}
