/*
 * Supplies the view-state object that records and replays the image viewer view's calls for
 * ImageViewerPresenter.
 */
package sib.melrovio.ru.feature_viewer_image.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ImageViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IImageViewerView$$State`()
    }
}
