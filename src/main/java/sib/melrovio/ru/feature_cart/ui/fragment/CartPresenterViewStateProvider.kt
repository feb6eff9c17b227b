/*
 * Provides the view state for CartPresenter as a new ICartView$$State instance on each
 * getViewState call.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ICartView$$State`()
}
