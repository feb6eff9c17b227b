/*
 * Hands Moxy a new IImageListView$$State object each time it asks for this presenter's view state.
 */
package sib.melrovio.ru.feature_list_images.presentation.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import sib.melrovio.ru.feature_list_images.presentation.view.`IImageListView$$State`

// Class name is resolved by Moxy at runtime
class `ImageListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IImageListView$$State`()
}
