/*
 * Supplies ProductListPresenter's Moxy view state, creating a new IProductListView$$State on each
 * call.
 */
package sib.melrovio.ru.feature_list_sibmarket.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProductListPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IProductListView$$State`()

}
