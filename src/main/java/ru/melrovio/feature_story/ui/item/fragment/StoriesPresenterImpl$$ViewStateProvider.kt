/*
 * Gives Moxy a new StoriesView$$State to buffer the view commands of StoriesPresenterImpl.
 */
package ru.melrovio.feature_story.ui.item.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StoriesPresenterImpl$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> = `StoriesView$$State`()
}
