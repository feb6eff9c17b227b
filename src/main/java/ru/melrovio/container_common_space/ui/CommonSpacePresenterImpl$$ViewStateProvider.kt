/*
 * Gives Moxy a new CommonSpaceView$$State on each call; it serves as the viewState of
 * CommonSpacePresenterImpl.
 */
package ru.melrovio.container_common_space.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CommonSpacePresenterImpl$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CommonSpaceView$$State`()
}
