/*
 * Gives Moxy the view state for the favorites presenter, creating a new IFavoritesListView$$State
 * on each call.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FavoritesListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IFavoritesListView$$State`()
    }
}
