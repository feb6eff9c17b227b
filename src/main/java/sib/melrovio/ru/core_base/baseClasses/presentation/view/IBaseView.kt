/*
 * Base Moxy view with loading and refresh-bar toggles; a reattached view receives only the latest
 * value of each toggle.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IBaseView : MvpView {
    fun showLoading(value: Boolean)
    fun showRefreshingBar(value: Boolean)
}
